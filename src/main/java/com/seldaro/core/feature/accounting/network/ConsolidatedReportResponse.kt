/*
 * Serializable reply to a consolidated report request, holding status, message and event strings
 * with the report.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.ConsolidatedReport
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payload may be absent from the JSON, and then decodes as null.
 */
@Serializable
data class ConsolidatedReportResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: ConsolidatedReport? = null
)
