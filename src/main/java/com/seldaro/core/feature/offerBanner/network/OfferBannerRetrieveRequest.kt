/*
 * Serializable request keyed by a required businessId; featureObjectId may be left out and then
 * defaults to empty.
 */
package com.seldaro.core.feature.offerBanner.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfferBannerRetrieveRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("featureObjectId")
    val featureObjectId: String = "",
)
