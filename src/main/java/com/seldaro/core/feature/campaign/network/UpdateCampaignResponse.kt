/*
 * Decodes a campaign update reply; the payload stays null when the reply carries no campaign.
 */
package com.seldaro.core.feature.campaign.network

import com.seldaro.core.feature.campaign.model.Campaign
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCampaignResponse(
    val status: String = "",
    val message: String = "",
    val payload: Campaign? = null
)
