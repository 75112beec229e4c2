package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.CheckIn
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the check-in, null when absent. */
@Serializable
data class CheckInResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: CheckIn? = null,
)
