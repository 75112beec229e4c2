package com.seldaro.core.feature.document.network

import com.seldaro.core.feature.document.model.DocumentConfig
import kotlinx.serialization.Serializable

/**
 * API envelope with a status, a message and the matching document configs (empty when none).
 */
@Serializable
data class DocumentConfigListResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<DocumentConfig> = emptyList(),
)
