/*
 * Describes a stock-movement lookup by business, product and store, plus a result limit, as a
 * kotlinx-serializable JSON body.
 */
package com.seldaro.core.feature.stock.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any field left out when decoding falls back to an empty id, or to a limit of 50.
 */
@Serializable
data class RetrieveStockMovementRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("limit")
    val limit: Int = 50
)
