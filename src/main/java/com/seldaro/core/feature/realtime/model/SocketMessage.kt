/*
 * Describes one realtime socket message as a serializable data class whose properties map to
 * same-named keys; only event is required, and every other field is nullable except timestamp.
 */
package com.seldaro.core.feature.realtime.model

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing timestamp defaults to the current epoch milliseconds, so a decoded message without
 * that key gets the decode time.
 */
@Serializable
data class SocketMessage @OptIn(ExperimentalTime::class) constructor(
    @SerialName("event")
    val event: String,
    @SerialName("action")
    val action: String? = null,
    @SerialName("payload")
    val payload: String? = null,
    @SerialName("deviceId")
    val deviceId: String? = null,
    @SerialName("userId")
    val userId: String? = null,
    @SerialName("businessId")
    val businessId: String? = null,
    @SerialName("timestamp")
    val timestamp: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("messageId")
    val messageId: String? = null,
    @SerialName("correlationId")
    val correlationId: String? = null
)
