/*
 * Decodes the same envelope shape, but carrying a reconciliation session payload.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.ReconciliationSession
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payload falls back to null when absent; missing status, message or event fails decoding.
 */
@Serializable
data class ReconciliationSessionResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: ReconciliationSession? = null
)
