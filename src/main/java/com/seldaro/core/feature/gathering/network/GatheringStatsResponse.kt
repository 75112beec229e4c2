package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.GatheringStats
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the gathering's counts, null when absent. */
@Serializable
data class GatheringStatsResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: GatheringStats? = null,
)
