package com.seldaro.core.network.socket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Minimal typed view of a socket message, carrying only its `event` name.
 */
@Serializable
data class SocketPayload(
    @SerialName("event")
    val event: String = "",
)
