/*
 * Carries the serialized request body that asks for a business report to be exported.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers may leave out format, which falls back to PDF, and parameters, which falls back to an
 * empty map.
 */
@Serializable
data class ExportReportRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("reportType")
    val reportType: String,
    @SerialName("format")
    val format: String = "PDF",
    @SerialName("parameters")
    val parameters: Map<String, String> = emptyMap()
)
