/*
 * Decoded reply carrying a numeric status, a message and a list of events.
 */
package com.seldaro.core.feature.event.network

import com.seldaro.core.feature.event.model.Event
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let decoding succeed when a key is missing.
 */
@Serializable
data class RetrieveEventResponse(
    @SerialName("status")
    val status: Int = 0,
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<Event> = emptyList(),
)
