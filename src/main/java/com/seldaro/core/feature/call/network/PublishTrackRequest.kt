/*
 * Serializable request body holding an SDP string and an action; the other fields are optional.
 */
package com.seldaro.core.feature.call.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * trackName, kind and remoteSessionId default to empty strings when the caller omits them.
 */
@Serializable
data class PublishTrackRequest(
    @SerialName("sdp")
    val sdp: String,
    @SerialName("action")
    val action: String,
    @SerialName("trackName")
    val trackName: String = "",
    @SerialName("kind")
    val kind: String = "",
    @SerialName("remoteSessionId")
    val remoteSessionId: String = ""
)
