package com.seldaro.core.feature.gathering.feature.checklist.network

import kotlinx.serialization.Serializable

/** Asks for a gathering's checklist. */
@Serializable
data class ChecklistListRequest(val gatheringId: String)
