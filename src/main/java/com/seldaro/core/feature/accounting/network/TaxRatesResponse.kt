/*
 * Maps a tax-rates reply from JSON into a typed envelope whose payload carries TaxRate entries.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.TaxRate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if status, message or event is absent, while a missing payload key becomes an
 * empty list.
 */
@Serializable
data class TaxRatesResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: List<TaxRate> = emptyList()
)
