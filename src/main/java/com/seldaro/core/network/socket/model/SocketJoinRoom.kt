package com.seldaro.core.network.socket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Join-room message. event is a plain String that defaults to the
 * JOIN_ROOM event name.
 */
@Serializable
data class SocketJoinRoom(
    @SerialName("event")
    val event: String = SocketEvent.JOIN_ROOM.value,
    @SerialName("deviceId")
    val deviceId: String = "",
)
