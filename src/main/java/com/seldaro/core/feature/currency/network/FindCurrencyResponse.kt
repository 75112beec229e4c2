/*
 * Serializable reply to a single-currency lookup; when a field is missing, status and event decode
 * as empty strings and message and payload as null.
 */
package com.seldaro.core.feature.currency.network

import com.seldaro.core.feature.currency.model.Currency
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FindCurrencyResponse(
  @SerialName("status") val status: String = "",
  @SerialName("message") val message: String? = null,
  @SerialName("event") val event: String = "",
  @SerialName("payload") val payload: Currency? = null
)
