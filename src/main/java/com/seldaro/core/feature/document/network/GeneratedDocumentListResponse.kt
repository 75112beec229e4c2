package com.seldaro.core.feature.document.network

import com.seldaro.core.feature.document.model.GeneratedDocument
import kotlinx.serialization.Serializable

/**
 * API envelope with a status, a message and the generated documents (empty when none).
 */
@Serializable
data class GeneratedDocumentListResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<GeneratedDocument> = emptyList(),
)
