/*
 * Serializable join payload with a join code and attendee name; attendeePhone falls back to empty
 * and roleToken to null when absent.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JoinGatheringRequest(
    @SerialName("joinCode")
    val joinCode: String,
    @SerialName("attendeeName")
    val attendeeName: String,
    @SerialName("attendeePhone")
    val attendeePhone: String = "",
    @SerialName("roleToken")
    val roleToken: String? = null,
)
