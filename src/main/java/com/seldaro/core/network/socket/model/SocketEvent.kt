package com.seldaro.core.network.socket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Socket event names. Each entry's value matches its serial name;
 * PING serializes as "ping".
 */
@Serializable
enum class SocketEvent(val value: String) {
    @SerialName("CONNECTING")
    CONNECTING("CONNECTING"),

    @SerialName("CONNECTED")
    CONNECTED("CONNECTED"),

    @SerialName("DISCONNECTING")
    DISCONNECTING("DISCONNECTING"),

    @SerialName("DISCONNECTED")
    DISCONNECTED("DISCONNECTED"),

    @SerialName("JOIN_ROOM")
    JOIN_ROOM("JOIN_ROOM"),

    /**
     * This is the only lowercase entry. The wire name and value must both stay "ping", so keep
     * this annotation and the constructor argument identical.
     */
    @SerialName("ping")
    PING("ping"),
}
