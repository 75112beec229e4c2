/*
 * Holds the settings and sync progress of one business's link to a channel platform, as a
 * serializable data class.
 */
package com.seldaro.core.feature.integration.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that lacks fields, and a
 * bare IntegrationConfig() is a pending Shopify integration with every sync category on and a
 * 60-minute interval.
 */
@Serializable
data class IntegrationConfig(
    val businessId: String = "",
    val platform: ChannelPlatform = ChannelPlatform.SHOPIFY,
    val displayName: String = "",                       // e.g. "Acme Store"
    val status: IntegrationStatus = IntegrationStatus.PENDING,
    val syncEnabled: Boolean = true,
    val syncProducts: Boolean = true,
    val syncOrders: Boolean = true,
    val syncCustomers: Boolean = true,
    val syncInventory: Boolean = true,
    val syncIntervalMinutes: Int = 60,
    val lastProductSyncAt: String = "",
    val lastOrderSyncAt: String = "",
    val lastInventorySyncAt: String = "",
    val lastCustomerSyncAt: String = "",
    val webhookRegistered: Boolean = false,
    val errorMessage: String = "",
    val totalProductsSynced: Int = 0,
    val totalOrdersSynced: Int = 0,
    val totalCustomersSynced: Int = 0,
) : BaseDataClass()
