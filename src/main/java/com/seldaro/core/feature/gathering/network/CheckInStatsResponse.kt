package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the event's check-in counts, null when absent. */
@Serializable
data class CheckInStatsResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: CheckInStats? = null,
)
