package com.seldaro.core.feature.gathering.feature.checklist.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * One item of a gathering's planning checklist, as CreateChecklistItemRequest creates it;
 * [isCompleted] is 1 once toggled done.
 */
@Serializable
data class WeddingChecklistItem(
    val gatheringId: String = "",
    val title: String = "",
    val notes: String = "",
    val phase: String = "TWELVE_MONTHS",
    val dueDate: Long = 0L,
    val sortOrder: Int = 0,
    val isCompleted: Int = 0,
) : BaseDataClass()
