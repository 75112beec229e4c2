/*
 * Serializable payload naming, under the JSON key id, the banner to delete.
 */
package com.seldaro.core.feature.offerBanner.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfferBannerDeleteRequest(
    @SerialName("id")
    val id: String
)
