/*
 * Decodes an offer-banner fetch reply into a status, a message and a list of OfferBanner records.
 */
package com.seldaro.core.feature.offerBanner.network

import com.seldaro.core.feature.offerBanner.model.OfferBanner
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take their empty defaults, so decoding does not fail on them.
 */
@Serializable
data class OfferBannerRetrieveResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<OfferBanner> = emptyList(),
)
