package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.LiveUpdate
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the live update, null when absent. */
@Serializable
data class LiveUpdateResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: LiveUpdate? = null,
)
