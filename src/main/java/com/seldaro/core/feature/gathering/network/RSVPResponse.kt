/*
 * Serializable reply holding status, message and event text plus an optional RSVP payload.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.RSVP
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RSVPResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: RSVP? = null
)
