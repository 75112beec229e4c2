/*
 * Serializable payload holding a business id, empty by default, and an optional type.
 */
package com.seldaro.core.feature.document.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveDocumentConfigRequest(
    val businessId: String = "",
    val type: String? = null
)
