/*
 * Declares the socket client contract: connection lifecycle calls, sending typed payloads or raw
 * text, joining rooms, and an observable connection state alongside inbound-message callbacks.
 */
package com.seldaro.core.network.socket

import com.seldaro.core.network.socket.model.SocketPayload
import kotlinx.coroutines.flow.StateFlow

interface ISeldaroSocketClient {
    var deviceId: String
    var clientConnected: Boolean
    var onNewMessage: () -> Unit
    /**
     * Nullable, unlike onNewMessage, so it may be left unset.
     */
    var onReconnected: (() -> Unit)?
    val connectionState: StateFlow<SocketConnectionState>
    fun setup()
    suspend fun start()
    fun ensureConnected()
    fun disconnect()
    fun sendEvent(data: SocketPayload)
    fun sendRaw(text: String)
    fun joinRoom(id: String)

    /** Optional observer for raw inbound text frames. */
    var onRawEvent: ((String) -> Unit)?
}
