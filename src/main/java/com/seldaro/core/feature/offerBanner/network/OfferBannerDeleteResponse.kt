/*
 * Serializable delete reply; status and message default to empty, so replies missing either key
 * still decode.
 */
package com.seldaro.core.feature.offerBanner.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfferBannerDeleteResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
