/*
 * Request body for creating a wishlist; when fields are absent, kotlinx decoding makes a private
 * list named My Wishlist.
 */
package com.seldaro.core.feature.wishlist.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateWishlistRequest(
    val userId: String = "",
    val businessId: String = "",
    val name: String = "My Wishlist",
    val isPublic: Boolean = false
)
