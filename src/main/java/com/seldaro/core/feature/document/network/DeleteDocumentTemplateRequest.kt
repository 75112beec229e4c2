package com.seldaro.core.feature.document.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ID travels under the JSON key "templateId", as for UpdateDocumentTemplateRequest.
 */
@Serializable
data class DeleteDocumentTemplateRequest(
    @SerialName("templateId")
    val templateId: String = ""
)
