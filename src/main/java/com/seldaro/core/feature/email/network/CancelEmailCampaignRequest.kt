package com.seldaro.core.feature.email.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ----- Campaigns -----

/** Request body for cancelling an email campaign. */
@Serializable
data class CancelEmailCampaignRequest(
    @SerialName("id") val id: String,
    @SerialName("businessId") val businessId: String,
)
