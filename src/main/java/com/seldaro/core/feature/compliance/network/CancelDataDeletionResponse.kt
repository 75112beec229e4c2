/*
 * Reply to a cancel-deletion call, carrying status text, a message and an optional
 * DataDeletionRequest.
 */
package com.seldaro.core.feature.compliance.network

import com.seldaro.core.feature.compliance.model.DataDeletionRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields decode to empty strings and a null payload.
 */
@Serializable
internal data class CancelDataDeletionResponse(
    @SerialName("status") val status: String = "",
    @SerialName("message") val message: String = "",
    @SerialName("payload") val payload: DataDeletionRequest? = null
)
