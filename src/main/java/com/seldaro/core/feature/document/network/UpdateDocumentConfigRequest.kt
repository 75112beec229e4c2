/*
 * Serializable request pairing a config id with a DocumentConfig; defaults let decoding succeed
 * when either field is absent.
 */
package com.seldaro.core.feature.document.network

import com.seldaro.core.feature.document.model.DocumentConfig
import kotlinx.serialization.Serializable

@Serializable
data class UpdateDocumentConfigRequest(
    val configId: String = "",
    val config: DocumentConfig = DocumentConfig()
)
