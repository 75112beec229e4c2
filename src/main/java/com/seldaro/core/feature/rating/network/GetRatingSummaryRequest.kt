/*
 * Serializable wrapper for a single businessId; constructing or decoding it without one leaves
 * businessId empty.
 */
package com.seldaro.core.feature.rating.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetRatingSummaryRequest(
    @SerialName("businessId")
    val businessId: String = ""
)
