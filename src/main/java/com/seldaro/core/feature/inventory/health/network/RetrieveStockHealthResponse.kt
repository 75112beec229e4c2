/*
 * Models the stock health reply for kotlinx.serialization; defaults let bodies lacking status,
 * message or payload still decode, as empty text or an empty list.
 */
package com.seldaro.core.feature.inventory.health.network

import com.seldaro.core.feature.inventory.health.model.StockHealth
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveStockHealthResponse(
    @SerialName("status")
    val status: String="",
    @SerialName("message")
    val message: String="",
    @SerialName("payload")
    val payload: List<StockHealth> = listOf()
)
