/*
 * Models the JSON envelope that carries a single fiscal period, decoded with
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.FiscalPeriod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload key decodes as null, so callers must check it before use.
 */
@Serializable
data class FiscalPeriodResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: FiscalPeriod? = null,
)
