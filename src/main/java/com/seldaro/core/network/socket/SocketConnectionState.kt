package com.seldaro.core.network.socket

/**
 * Transport connection state, observable via [ISeldaroSocketClient.connectionState].
 */
enum class SocketConnectionState {
    /**
     * The enum is declared in connection order, from no transport through to an open one.
     */
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
