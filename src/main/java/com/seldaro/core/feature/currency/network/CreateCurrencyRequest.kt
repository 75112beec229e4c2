package com.seldaro.core.feature.currency.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of `create`: the fields of UpdateCurrencyRequest without the id, which the server assigns.
 */
@Serializable
data class CreateCurrencyRequest(
    @SerialName("currencySymbol")
    val currencySymbol: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("code")
    val code: String = "",
    @SerialName("countryCode")
    val countryCode: String = "",
    @SerialName("namePlural")
    val namePlural: String = "",
    @SerialName("decimalDigits")
    val decimalDigits: Float? = null,
    @SerialName("rounding")
    val rounding: Float? = null
)
