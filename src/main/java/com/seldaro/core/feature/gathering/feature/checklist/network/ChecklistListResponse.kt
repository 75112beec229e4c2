package com.seldaro.core.feature.gathering.feature.checklist.network

import com.seldaro.core.feature.gathering.feature.checklist.model.WeddingChecklistItem
import kotlinx.serialization.Serializable

/**
 * Generic envelope:
 *   { status, message, event, payload: [...] }
 */
@Serializable
data class ChecklistListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<WeddingChecklistItem> = emptyList(),
)
