/*
 * Carries a gathering ID and a user ID, serialized by kotlinx.serialization under the SerialName
 * keys gatheringId and userId.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveMemberRequest(
    @SerialName("gatheringId") val gatheringId: String,
    @SerialName("userId") val userId: String,
)
