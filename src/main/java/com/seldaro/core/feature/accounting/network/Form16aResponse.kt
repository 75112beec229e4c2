/*
 * Models a decoded JSON reply holding status, message and event strings, an optional Form16A
 * payload and an optional pdfBase64 string.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Form16A
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payload and pdfBase64 keys may be absent, and then they decode as null.
 */
@Serializable
internal data class Form16aResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: Form16A? = null,
    @SerialName("pdfBase64")
    val pdfBase64: String? = null
)
