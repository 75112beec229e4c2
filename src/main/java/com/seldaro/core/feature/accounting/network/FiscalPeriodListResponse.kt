/*
 * Models the JSON envelope that carries a list of fiscal periods, decoded with
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.FiscalPeriod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload key decodes as an empty list, while a missing status, message or event makes
 * decoding fail.
 */
@Serializable
data class FiscalPeriodListResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: List<FiscalPeriod> = emptyList(),
)
