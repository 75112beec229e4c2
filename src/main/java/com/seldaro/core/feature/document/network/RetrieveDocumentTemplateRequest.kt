/*
 * Serializable payload whose template id, business id and type are all optional and default to
 * null.
 */
package com.seldaro.core.feature.document.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveDocumentTemplateRequest(
    val templateId: String? = null,
    val businessId: String? = null,
    val type: String? = null
)
