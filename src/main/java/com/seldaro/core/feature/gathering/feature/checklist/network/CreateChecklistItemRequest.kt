/*
 * Holds a new checklist item's fields as a kotlinx-serializable request body.
 */
package com.seldaro.core.feature.gathering.feature.checklist.network

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so phase falls back to TWELVE_MONTHS.
 */
@Serializable
data class CreateChecklistItemRequest(
    val gatheringId: String = "",
    val title: String = "",
    val notes: String = "",
    val phase: String = "TWELVE_MONTHS",
    val dueDate: Long = 0L,
    val sortOrder: Int = 0
)
