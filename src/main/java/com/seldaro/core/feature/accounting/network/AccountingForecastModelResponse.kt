/*
 * Holds a decoded JSON reply: required status, message and event strings, plus an optional
 * AccountingForecastModel payload.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AccountingForecastModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload that is absent or null decodes as null, so callers must handle a reply with no model.
 */
@Serializable
data class AccountingForecastModelResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: AccountingForecastModel? = null
)
