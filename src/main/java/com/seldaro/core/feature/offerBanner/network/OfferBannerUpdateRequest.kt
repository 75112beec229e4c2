/*
 * Carries the JSON body for updating one offer banner, identified by its id.
 */
package com.seldaro.core.feature.offerBanner.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be given; businessId, storeId and fileUrl default to empty strings.
 */
@Serializable
data class OfferBannerUpdateRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("fileUrl")
    val fileUrl: String = "",
)
