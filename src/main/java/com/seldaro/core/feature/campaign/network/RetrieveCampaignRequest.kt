/*
 * Serializable request body naming a business; unless overridden, it asks for page 0 with a limit
 * of 50 and an empty status.
 */
package com.seldaro.core.feature.campaign.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveCampaignRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("status")
    val status: String = "",
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50
)
