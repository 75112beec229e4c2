/*
 * Serializable pairing of userId and targetUserId; both declare defaults, so either may be missing
 * from decoded input.
 */
package com.seldaro.core.feature.meetup.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("targetUserId")
    val targetUserId: String = ""
)
