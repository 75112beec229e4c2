/*
 * Request body nesting a DocumentConfig under the "config" JSON key.
 */
package com.seldaro.core.feature.document.network

import com.seldaro.core.feature.document.model.DocumentConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing key falls back to DocumentConfig().
 */
@Serializable
data class CreateDocumentConfigRequest(
    @SerialName("config")
    val config: DocumentConfig = DocumentConfig()
)
