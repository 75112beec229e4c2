/*
 * Models a currency record as a kotlinx.serialization payload whose JSON keys are set explicitly
 * and match the property names.
 */
package com.seldaro.core.feature.currency.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys: absent text fields become empty
 * strings, and absent decimalDigits or rounding become null.
 */
@Serializable
data class UpdateCurrencyRequest(
    @SerialName("id")
    val id: String = "",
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
