/*
 * Pairs a campaign id with its businessId as a serializable request whose field names are fixed by
 * SerialName.
 */
package com.seldaro.core.feature.email.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RetrieveEmailCampaignStatsRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
)
