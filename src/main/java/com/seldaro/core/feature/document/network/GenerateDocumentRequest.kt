/*
 * Holds the fields of a document generation request as a serializable value.
 */
package com.seldaro.core.feature.document.network

import kotlinx.serialization.Serializable

/**
 * Because every field has a default, decoding accepts missing keys, and encoding skips default
 * values unless encodeDefaults is set.
 */
@Serializable
data class GenerateDocumentRequest(
    val businessId: String = "",
    val type: String = "",
    val configId: String? = null,
    val templateId: String? = null,
    val referenceId: String = "",
    val referenceType: String = "",
)
