package com.seldaro.core.feature.currency.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Finds one currency by any of its id, code or country code; blank fields are not sent as filters.
 */
@Serializable
data class FindCurrencyRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("code")
    val code: String = "",
    @SerialName("countryCode")
    val countryCode: String = ""
)
