/*
 * Serializable request pairing a business id with an optional platform that stays null unless set.
 */
package com.seldaro.core.feature.integration.network

import com.seldaro.core.feature.integration.model.ChannelPlatform
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveIntegrationConfigRequest(
    val businessId: String,
    val platform: ChannelPlatform? = null,
)
