package com.seldaro.core.feature.document.network

import com.seldaro.core.feature.document.model.DocumentConfig
import kotlinx.serialization.Serializable

/**
 * API envelope with a status, a message and an optional document config payload.
 */
@Serializable
data class DocumentConfigResponse(
    val status: String = "",
    val message: String = "",
    val payload: DocumentConfig? = null,
)
