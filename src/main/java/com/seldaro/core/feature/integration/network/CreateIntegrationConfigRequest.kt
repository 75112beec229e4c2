/*
 * Holds the payload for creating one platform's integration configuration, encoded through
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.integration.network

import com.seldaro.core.feature.integration.model.ChannelPlatform
import kotlinx.serialization.Serializable

/**
 * Only businessId and platform lack defaults, so callers set just the fields their platform uses;
 * all four sync flags default to true, polling every 60 minutes.
 */
@Serializable
data class CreateIntegrationConfigRequest(
    val businessId: String,
    val platform: ChannelPlatform,
    val displayName: String = "",
    val shopDomain: String = "",
    val siteUrl: String = "",
    val apiKey: String = "",
    val apiSecret: String = "",
    val sellerId: String = "",
    val marketplaceId: String = "",
    val region: String = "IN",
    val syncProducts: Boolean = true,
    val syncOrders: Boolean = true,
    val syncCustomers: Boolean = true,
    val syncInventory: Boolean = true,
    val syncIntervalMinutes: Int = 60,
)
