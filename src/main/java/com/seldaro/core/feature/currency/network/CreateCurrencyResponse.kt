package com.seldaro.core.feature.currency.network

import com.seldaro.core.feature.currency.model.Currency
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same shape as FindCurrencyResponse; every field has a default, so a reply missing any key still
 * decodes.
 */
@Serializable
data class CreateCurrencyResponse(
  @SerialName("status") val status: String = "",
  @SerialName("message") val message: String? = null,
  @SerialName("event") val event: String = "",
  @SerialName("payload") val payload: Currency? = null
)
