package com.seldaro.core.feature.currency.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lists currencies, optionally only those of one country; a blank countryCode lists them all.
 */
@Serializable
data class FetchAllCurrencyRequest(
    @SerialName("countryCode")
    val countryCode: String = ""
)
