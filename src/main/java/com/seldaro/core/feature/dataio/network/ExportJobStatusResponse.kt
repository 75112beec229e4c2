/*
 * Decodes an export job status response with kotlinx.serialization; each field has a default, so
 * missing keys yield empty strings and a null ExportJob payload.
 */
package com.seldaro.core.feature.dataio.network

import com.seldaro.core.feature.dataio.model.ExportJob
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExportJobStatusResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: ExportJob? = null,
)
