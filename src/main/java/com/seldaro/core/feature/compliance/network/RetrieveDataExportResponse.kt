/*
 * Serializable response pairing a status and message with data export requests.
 */
package com.seldaro.core.feature.compliance.network

import com.seldaro.core.feature.compliance.model.DataExportRequest
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveDataExportResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<DataExportRequest> = emptyList(),
)
