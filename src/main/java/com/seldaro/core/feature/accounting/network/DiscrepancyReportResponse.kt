/*
 * Decodes a response envelope where status, message and event strings are required and payload
 * holds an optional discrepancy report.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.DiscrepancyReport
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the payload key is missing from the input, payload decodes as null.
 */
@Serializable
data class DiscrepancyReportResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: DiscrepancyReport? = null
)
