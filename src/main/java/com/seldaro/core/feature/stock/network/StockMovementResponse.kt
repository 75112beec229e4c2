package com.seldaro.core.feature.stock.network

import com.seldaro.core.feature.stock.model.StockMovement
import kotlinx.serialization.Serializable

/**
 * Envelope of a create: status and message default to empty strings, payload to null.
 */
@Serializable
data class StockMovementResponse(
    val status: String = "",
    val message: String = "",
    val payload: StockMovement? = null
)
