package com.seldaro.core.feature.gathering.feature.checklist.network

import com.seldaro.core.feature.gathering.feature.checklist.model.WeddingChecklistItem
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the checklist item, null when absent. */
@Serializable
data class ChecklistItemResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: WeddingChecklistItem? = null,
)
