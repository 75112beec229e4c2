/*
 * Holds a serializable request that names an integration and its business, with optional sync
 * switches and a sync interval in minutes.
 */
package com.seldaro.core.feature.integration.network

import kotlinx.serialization.Serializable

/**
 * Only id and businessId must be given; each sync field defaults to null when omitted.
 */
@Serializable
data class UpdateIntegrationConfigRequest(
    val id: String,
    val businessId: String,
    val syncEnabled: Boolean? = null,
    val syncProducts: Boolean? = null,
    val syncOrders: Boolean? = null,
    val syncCustomers: Boolean? = null,
    val syncInventory: Boolean? = null,
    val syncIntervalMinutes: Int? = null,
)
