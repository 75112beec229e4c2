package com.seldaro.core.feature.document.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Envelope of the config extensions; the payload's shape is the caller's to read (see extensionsConfigAsync).
 */
@Serializable
data class DocumentExtensionsConfigResponse(
    override val status: String = "",
    override val message: String = "",
    val payload: JsonElement? = null,
) : DocumentEnvelope
