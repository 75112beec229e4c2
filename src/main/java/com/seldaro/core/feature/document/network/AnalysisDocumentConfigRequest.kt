package com.seldaro.core.feature.document.network

import kotlinx.serialization.Serializable

/**
 * Asks for the analysis of a business's document configs; type narrows to one document type when set.
 */
@Serializable
data class AnalysisDocumentConfigRequest(
    val businessId: String = "",
    val type: String? = null,
)
