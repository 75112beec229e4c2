/*
 * Request body carrying only the id of the exchange rate to delete.
 */
package com.seldaro.core.feature.currency.exchange.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteExchangeRateRequest(
    @SerialName("id")
    val id: String = ""
)
