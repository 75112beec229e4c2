package com.seldaro.core.feature.currency.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A currency as the currency routes store it (the fields of UpdateCurrencyRequest). Every field
 * has a default, so JSON missing any key still decodes.
 */
@Serializable
data class Currency(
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
) : BaseDataClass()
