/*
 * Serializable reply holding a status, a message and an optional Campaign payload.
 */
package com.seldaro.core.feature.campaign.network

import com.seldaro.core.feature.campaign.model.Campaign
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when keys are absent; payload then stays null.
 */
@Serializable
data class CreateCampaignResponse(
    val status: String = "",
    val message: String = "",
    val payload: Campaign? = null,
)
