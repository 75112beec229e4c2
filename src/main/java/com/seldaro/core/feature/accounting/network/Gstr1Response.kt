/*
 * Decodes a JSON reply that carries status text and an optional Gstr1Return payload, along with
 * any validation error strings.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Gstr1Return
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload decodes to null and absent validationErrors to an empty list, but a missing
 * status, message or event makes decoding fail.
 */
@Serializable
data class Gstr1Response(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: Gstr1Return? = null,
    @SerialName("validationErrors")
    val validationErrors: List<String> = emptyList()
)
