package com.seldaro.core.feature.currency.network

import com.seldaro.core.feature.currency.model.Currency
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The currency part of the setup sync (CurrencyEvent.setup): the currencies the app offers. Every
 * field has a default, so a reply missing any key still decodes.
 */
@Serializable
data class CurrencySetupResponse(
  @SerialName("status") val status: String = "",
  @SerialName("message") val message: String? = null,
  @SerialName("payload") val payload: List<Currency> = emptyList()
)
