/*
 * Request body naming the business, session and completing user for closing a reconciliation, with
 * optional notes.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Explicit JSON keys keep the wire format fixed if properties are renamed.
 */
@Serializable
data class CompleteReconciliationRequest(
    @SerialName("businessId")
    val businessId : String,
    @SerialName("sessionId")
    val sessionId : String,
    @SerialName("completedBy")
    val completedBy : String,
    @SerialName("notes")
    val notes : String = ""
)
