/*
 * Holds a serializable report export reply; the four file fields default to empty strings when the
 * decoded payload omits them.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class ExportReportResponse(
    val status: String,
    val message: String,
    val event: String,
    val fileUrl: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val expiresAt: String = ""
)
