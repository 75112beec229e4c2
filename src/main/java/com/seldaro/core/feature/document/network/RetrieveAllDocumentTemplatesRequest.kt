package com.seldaro.core.feature.document.network

import kotlinx.serialization.Serializable

/**
 * Lists a business's templates; type narrows to one document type when set.
 */
@Serializable
data class RetrieveAllDocumentTemplatesRequest(
    val businessId: String = "",
    val type: String? = null,
)
