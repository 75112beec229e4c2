/*
 * Serializable request body holding one string field under the "configId" JSON key.
 */
package com.seldaro.core.feature.document.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteDocumentConfigRequest(
    @SerialName("configId")
    val configId: String = ""
)
