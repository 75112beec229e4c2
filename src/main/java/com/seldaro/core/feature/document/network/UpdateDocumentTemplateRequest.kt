/*
 * Serializable payload pairing a template identifier with a DocumentTemplate; defaults on both
 * properties let kotlinx.serialization decode input lacking either key.
 */
package com.seldaro.core.feature.document.network

import com.seldaro.core.feature.document.model.DocumentTemplate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateDocumentTemplateRequest(
    @SerialName("templateId")
    val templateId: String = "",
    @SerialName("template")
    val template: DocumentTemplate = DocumentTemplate()
)
