/*
 * Request body nesting a DocumentTemplate under the "template" JSON key.
 */
package com.seldaro.core.feature.document.network

import com.seldaro.core.feature.document.model.DocumentTemplate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing key falls back to DocumentTemplate().
 */
@Serializable
data class CreateDocumentTemplateRequest(
    @SerialName("template")
    val template: DocumentTemplate = DocumentTemplate()
)
