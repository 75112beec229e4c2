package com.seldaro.core.feature.document.network

import com.seldaro.core.feature.document.model.DocumentTemplate
import kotlinx.serialization.Serializable

/**
 * API envelope with a status, a message and the business's templates (empty when none).
 */
@Serializable
data class DocumentTemplateListResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<DocumentTemplate> = emptyList(),
)
