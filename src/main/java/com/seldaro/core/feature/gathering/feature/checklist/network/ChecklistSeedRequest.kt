/*
 * Serializable request body carrying a single gathering id field.
 */
package com.seldaro.core.feature.gathering.feature.checklist.network

import kotlinx.serialization.Serializable

@Serializable
data class ChecklistSeedRequest(
    val gatheringId: String = "",
)
