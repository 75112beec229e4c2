/*
 * URL schemes. SeldaroConfig builds addresses as value, then "://", then the host.
 */
package com.seldaro.core.constant

/**
 * Enum for protocol
 * */
enum class Protocol(val value: String) {
    HTTP("http"),
    HTTPS("https"),
    WS("ws"),
    WSS("wss"),
}
