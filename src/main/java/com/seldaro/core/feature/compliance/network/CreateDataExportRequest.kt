package com.seldaro.core.feature.compliance.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for creating a data export request.
 */
@Serializable
data class CreateDataExportRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("appId")
    val appId: String = "",
    @SerialName("format")
    val format: String = "JSON",
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO(),
)
