package com.seldaro.core.feature.document.network

import kotlinx.serialization.Serializable

/**
 * Lists a business's generated documents; type narrows to one document type when set.
 */
@Serializable
data class RetrieveAllGeneratedDocumentsRequest(
    val businessId: String = "",
    val type: String? = null,
)
