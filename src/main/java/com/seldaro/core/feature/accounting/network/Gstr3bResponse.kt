/*
 * Decodes a JSON reply that carries status text and an optional Gstr3bReturn payload, with no list
 * of validation errors.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Gstr3bReturn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload decodes to null, while a missing status, message or event makes decoding fail.
 */
@Serializable
data class Gstr3bResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: Gstr3bReturn? = null
)
