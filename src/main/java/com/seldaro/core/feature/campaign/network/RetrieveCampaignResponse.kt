/*
 * Models a serialized reply with status text, a message and a list of Campaign items.
 */
package com.seldaro.core.feature.campaign.network

import com.seldaro.core.feature.campaign.model.Campaign
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to empty defaults.
 */
@Serializable
data class RetrieveCampaignResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<Campaign> = emptyList()
)
