package com.seldaro.core.feature.gathering.feature.checklist.network

import kotlinx.serialization.Serializable

/** Update a checklist item. All fields optional except id. */
@Serializable
data class UpdateChecklistItemRequest(
    val id: String,
    val title: String? = null,
    val notes: String? = null,
    val phase: String? = null,
    val dueDate: Long? = null,
    val sortOrder: Int? = null,
)
