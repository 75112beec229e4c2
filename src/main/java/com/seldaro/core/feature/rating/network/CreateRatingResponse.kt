/*
 * Holds the reply to creating a rating; absent fields become empty strings and a null payload.
 */
package com.seldaro.core.feature.rating.network

import com.seldaro.core.feature.rating.model.Rating
import kotlinx.serialization.Serializable

@Serializable
data class CreateRatingResponse(
    val status: String = "",
    val message: String = "",
    val payload: Rating? = null
)
