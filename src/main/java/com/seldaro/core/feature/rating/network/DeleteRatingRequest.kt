/*
 * Names the rating and business to delete; both ids default to empty strings.
 */
package com.seldaro.core.feature.rating.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteRatingRequest(
    val id: String = "",
    val businessId: String = ""
)
