package com.seldaro.core.feature.stock.network

import com.seldaro.core.feature.stock.model.StockMovementReason
import kotlinx.serialization.Serializable

/**
 * Every field has a default so the request can be decoded with fields missing. Those defaults
 * describe a zero-quantity RECEIVED movement with empty ids.
 */
@Serializable
data class CreateStockMovementRequest(
    val businessId: String = "",
    val productId: String = "",
    val storeId: String = "",
    val reason: StockMovementReason = StockMovementReason.RECEIVED,
    /**
     * Relative reasons: the sign-embedded delta. STOCKTAKE only: the counted total.
     */
    val quantity: Long = 0,
    val note: String = "",
    /** STOCKTAKE only: the total the client saw. -1 when unknown. */
    val observedBalance: Long = -1
)
