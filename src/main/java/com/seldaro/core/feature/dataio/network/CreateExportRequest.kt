/*
 * Body of a request to create an export; callers must give businessId, entityType and createdBy,
 * while fileFormat defaults to CSV and filters to an empty string.
 */
package com.seldaro.core.feature.dataio.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateExportRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("entityType")
    val entityType: String,
    @SerialName("fileFormat")
    val fileFormat: String = "CSV",
    @SerialName("filters")
    val filters: String = "",
    @SerialName("createdBy")
    val createdBy: String
)
