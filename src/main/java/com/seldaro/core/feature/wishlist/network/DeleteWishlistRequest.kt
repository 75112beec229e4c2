/*
 * Serializable request body pairing a wishlist id with a user id for deletion.
 */
package com.seldaro.core.feature.wishlist.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteWishlistRequest(
    val id: String = "",
    val userId: String = ""
)
