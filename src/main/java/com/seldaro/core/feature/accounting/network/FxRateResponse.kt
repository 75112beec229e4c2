/*
 * Models a decoded JSON reply holding status, message and event strings and an optional FxRate
 * payload.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.FxRate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payload key may be absent, and then it decodes as null.
 */
@Serializable
internal data class FxRateResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: FxRate? = null
)
