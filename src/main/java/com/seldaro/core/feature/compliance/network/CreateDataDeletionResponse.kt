/*
 * Decoded reply to a deletion request, with status and message text and an optional
 * DataDeletionRequest payload.
 */
package com.seldaro.core.feature.compliance.network

import com.seldaro.core.feature.compliance.model.DataDeletionRequest
import kotlinx.serialization.Serializable

/**
 * Fields missing from the reply decode to blank strings and a null payload.
 */
@Serializable
data class CreateDataDeletionResponse(
    val status: String = "",
    val message: String = "",
    val payload: DataDeletionRequest? = null,
)
