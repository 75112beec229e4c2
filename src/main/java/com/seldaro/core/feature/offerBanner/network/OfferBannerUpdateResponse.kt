/*
 * Holds an offer banner update reply; every field has a default, so kotlinx.serialization can
 * decode replies missing any key.
 */
package com.seldaro.core.feature.offerBanner.network

import com.seldaro.core.feature.offerBanner.model.OfferBanner
import kotlinx.serialization.Serializable

@Serializable
data class OfferBannerUpdateResponse (
    val status: String = "",
    val message: String = "",
    val payload: OfferBanner? = null,
)
