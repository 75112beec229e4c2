/*
 * Describes a serializable rating-summary reply with a status, a message and an optional
 * RatingSummary payload.
 */
package com.seldaro.core.feature.rating.network

import com.seldaro.core.feature.rating.model.RatingSummary
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so fields missing from the input decode to defaults, and payload then
 * stays null.
 */
@Serializable
data class GetRatingSummaryResponse(
    val status: String = "",
    val message: String = "",
    val payload: RatingSummary? = null
)
