package com.seldaro.core.feature.compliance.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's request for a copy of their data (a model despite its name, like DataDeletionRequest).
 * Every field has a default; status starts PENDING, and downloadUrl is set once it is READY.
 */
@Serializable
data class DataExportRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("appId")
    val appId: String = "",
    @SerialName("format")
    val format: String = "JSON",
    @SerialName("status")
    val status: DataExportStatus = DataExportStatus.PENDING,
    @SerialName("downloadUrl")
    val downloadUrl: String = "",
    @SerialName("expiresAt")
    val expiresAt: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
) : BaseDataClass()
