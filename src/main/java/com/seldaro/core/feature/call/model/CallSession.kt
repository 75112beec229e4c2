package com.seldaro.core.feature.call.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A video call session.
 */
@Serializable
data class CallSession(
    @SerialName("id")
    val id: String = "",
    @SerialName("roomId")
    val roomId: String = "",
    @SerialName("cloudflareSessionId")
    val cloudflareSessionId: String = "",
    @SerialName("createdBy")
    val createdBy: String = "",
    @SerialName("createdAt")
    val createdAt: Long = 0,
    @SerialName("endedAt")
    val endedAt: Long? = null,
    @SerialName("participantIds")
    val participantIds: List<String> = emptyList(),
    @SerialName("appId")
    val appId: String = ""
)
