/*
 * Serializable request body that asks the server to import a file for one business and entity
 * type.
 */
package com.seldaro.core.feature.dataio.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers that omit fileFormat get CSV.
 */
@Serializable
data class CreateImportRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("entityType")
    val entityType: String,
    @SerialName("fileUrl")
    val fileUrl: String,
    @SerialName("fileFormat")
    val fileFormat: String = "CSV",
    @SerialName("createdBy")
    val createdBy: String
)
