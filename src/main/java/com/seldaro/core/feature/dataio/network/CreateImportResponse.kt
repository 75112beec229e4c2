/*
 * Holds the server's reply to an import request, with the resulting job carried in payload.
 */
package com.seldaro.core.feature.dataio.network

import com.seldaro.core.feature.dataio.model.ImportJob
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode as empty strings and a null payload.
 */
@Serializable
data class CreateImportResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: ImportJob? = null
)
