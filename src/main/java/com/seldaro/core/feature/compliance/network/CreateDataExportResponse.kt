package com.seldaro.core.feature.compliance.network

import com.seldaro.core.feature.compliance.model.DataExportRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response DTO for creating a data export request.
 */
@Serializable
data class CreateDataExportResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: DataExportRequest? = null,
)
