/*
 * Decodes a response carrying status, message and event strings, plus an optional Form16 payload
 * and Base64 PDF text.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Form16
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing payload or pdfBase64 keys decode as null, but status, message and event have no defaults
 * and must be present.
 */
@Serializable
data class Form16Response(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: Form16? = null,
    @SerialName("pdfBase64")
    val pdfBase64: String? = null, // Return PDF bytes as Base64
)
