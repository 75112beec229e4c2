package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.CheckIn
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the check-ins, empty when absent. */
@Serializable
data class CheckInListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<CheckIn> = emptyList(),
)
