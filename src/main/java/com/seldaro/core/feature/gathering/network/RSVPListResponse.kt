package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.RSVP
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the RSVPs, empty when absent. */
@Serializable
data class RSVPListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<RSVP> = emptyList(),
)
