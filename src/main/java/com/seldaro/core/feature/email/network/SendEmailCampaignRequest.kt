/*
 * Holds two strings serialized under the keys id and businessId.
 */
package com.seldaro.core.feature.email.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class SendEmailCampaignRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String
)
