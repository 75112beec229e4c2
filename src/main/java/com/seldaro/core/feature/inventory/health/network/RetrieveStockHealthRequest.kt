/*
 * Holds the filters for fetching stock health; each defaults to an empty string, so any subset can
 * be set.
 */
package com.seldaro.core.feature.inventory.health.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveStockHealthRequest(
    val businessId: String = "",
    val storeId: String = "",
    val healthCategory: String = "",
    val abcCategory: String = "",
)
