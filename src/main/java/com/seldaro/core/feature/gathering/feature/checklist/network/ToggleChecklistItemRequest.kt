/*
 * Serializable body that sets a checklist item's completion flag by id.
 */
package com.seldaro.core.feature.gathering.feature.checklist.network

import kotlinx.serialization.Serializable

/**
 * isCompleted is an Int that defaults to 0.
 */
@Serializable
data class ToggleChecklistItemRequest(
    val id: String = "",
    val isCompleted: Int = 0
)
