package com.seldaro.core.feature.document.network

import com.seldaro.core.feature.document.model.GeneratedDocument
import kotlinx.serialization.Serializable

/**
 * API envelope with a status, a message and an optional generated document (its URL in url).
 */
@Serializable
data class GeneratedDocumentResponse(
    val status: String = "",
    val message: String = "",
    val payload: GeneratedDocument? = null,
)
