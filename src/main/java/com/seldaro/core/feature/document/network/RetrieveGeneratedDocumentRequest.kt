/*
 * Serializable request body that carries a single document id string.
 */
package com.seldaro.core.feature.document.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveGeneratedDocumentRequest(
    val documentId: String = ""
)
