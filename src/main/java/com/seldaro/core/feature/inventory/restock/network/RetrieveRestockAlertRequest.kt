/*
 * Carries the business and store identifiers sent when retrieving a restock alert.
 */
package com.seldaro.core.feature.inventory.restock.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveRestockAlertRequest(
    val businessId: String = "",
    val storeId: String = "",
)
