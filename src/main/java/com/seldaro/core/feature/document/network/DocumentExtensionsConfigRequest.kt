package com.seldaro.core.feature.document.network

import kotlinx.serialization.Serializable

/**
 * Asks for a business's document config extensions; type narrows to one document type when set.
 */
@Serializable
data class DocumentExtensionsConfigRequest(
    val businessId: String = "",
    val type: String? = null,
)
