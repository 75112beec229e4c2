/*
 * Serializable invoice reply; keys missing from the input fall back to defaults, and the payload
 * becomes null.
 */
package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceResponse(
    val status: String = "",
    val message: String = "",
    val payload: InvoicePayload? = null
)
