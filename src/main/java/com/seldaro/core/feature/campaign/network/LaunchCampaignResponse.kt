/*
 * Models the reply to a campaign launch: a status, a message and, when present, the campaign as
 * payload.
 */
package com.seldaro.core.feature.campaign.network

import com.seldaro.core.feature.campaign.model.Campaign
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields missing from the incoming JSON fall back to these defaults when decoded.
 */
@Serializable
data class LaunchCampaignResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Campaign? = null
)
