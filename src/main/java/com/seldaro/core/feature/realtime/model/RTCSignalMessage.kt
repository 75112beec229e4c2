/*
 * Serializable real-time signaling message holding a type, sender and recipient device ids,
 * optional user ids, and an optional sdp or candidate string.
 */
package com.seldaro.core.feature.realtime.model

import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If a decoded message has no "timestamp", the default runs at decode time, so it records local
 * receive time rather than send time.
 */
@Serializable
data class RTCSignalMessage(
    @SerialName("type")
    val type: String,
    @SerialName("fromDeviceId")
    val fromDeviceId: String,
    @SerialName("toDeviceId")
    val toDeviceId: String,
    @SerialName("fromUserId")
    val fromUserId: String? = null,
    @SerialName("toUserId")
    val toUserId: String? = null,
    @SerialName("sdp")
    val sdp: String? = null,
    @SerialName("candidate")
    val candidate: String? = null,
    @SerialName("timestamp")
    val timestamp: Long = Clock.System.now().toEpochMilliseconds(),
)
