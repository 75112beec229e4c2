package com.seldaro.core.feature.dataio.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A bulk export job as started by CreateExportRequest; fileUrl is set once the file is ready.
 * Every field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class ExportJob(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("entityType")
    val entityType: String = "",
    @SerialName("fileFormat")
    val fileFormat: String = "CSV",
    @SerialName("filters")
    val filters: String = "",
    @SerialName("status")
    val status: String = "PENDING",
    @SerialName("fileUrl")
    val fileUrl: String = "",
    @SerialName("totalRecords")
    val totalRecords: Int = 0,
    @SerialName("errorMessage")
    val errorMessage: String = "",
    @SerialName("createdBy")
    val createdBy: String = "",
) : BaseDataClass()
