/*
 * Serializable body holding an id and a businessId, both required because neither has a default.
 */
package com.seldaro.core.feature.campaign.network

import kotlinx.serialization.Serializable

@Serializable
data class LaunchCampaignRequest(
    val id:String,
    val businessId:String
)
