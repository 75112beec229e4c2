package com.seldaro.core.feature.dataio.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A bulk import job as started by CreateImportRequest, with its row counts. Every field has a
 * default, so a payload missing any key still decodes.
 */
@Serializable
data class ImportJob(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("entityType")
    val entityType: String = "",
    @SerialName("fileUrl")
    val fileUrl: String = "",
    @SerialName("fileFormat")
    val fileFormat: String = "CSV",
    @SerialName("status")
    val status: String = "PENDING",
    @SerialName("totalRows")
    val totalRows: Int = 0,
    @SerialName("importedRows")
    val importedRows: Int = 0,
    @SerialName("failedRows")
    val failedRows: Int = 0,
    @SerialName("errorMessage")
    val errorMessage: String = "",
    @SerialName("createdBy")
    val createdBy: String = "",
) : BaseDataClass()
