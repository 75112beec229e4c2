package com.seldaro.core.feature.currency.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Names the currency to delete by its id.
 */
@Serializable
data class DeleteCurrencyRequest(
    @SerialName("id")
    val id: String = ""
)
