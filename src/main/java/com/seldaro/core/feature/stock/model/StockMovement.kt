package com.seldaro.core.feature.stock.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * One entry of the stock-movement ledger, as recorded from a CreateStockMovementRequest.
 */
@Serializable
data class StockMovement(
    val businessId: String = "",
    val productId: String = "",
    val storeId: String = "",
    val reason: StockMovementReason = StockMovementReason.RECEIVED,
    val quantity: Long = 0,
    val note: String = "",
    val observedBalance: Long = -1
) : BaseDataClass()
