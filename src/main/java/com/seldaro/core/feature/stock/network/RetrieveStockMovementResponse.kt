/*
 * Decodes a stock-movement lookup reply, whose movements sit under the JSON key payload.
 */
package com.seldaro.core.feature.stock.network

import com.seldaro.core.feature.stock.model.StockMovement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload decodes to null, not an empty list.
 */
@Serializable
data class RetrieveStockMovementResponse(
    @SerialName("payload")
    val payload: List<StockMovement>? = null
)
