package com.seldaro.core.feature.document.network

import com.seldaro.core.feature.document.model.DocumentTemplate
import kotlinx.serialization.Serializable

/**
 * API envelope with a status, a message and an optional document template payload.
 */

@Serializable
data class DocumentTemplateResponse(
    val status: String = "",
    val message: String = "",
    val payload: DocumentTemplate? = null,
)
