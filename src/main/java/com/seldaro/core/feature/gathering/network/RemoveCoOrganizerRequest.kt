/*
 * Serializable request body that pairs a gathering ID with a user ID, written to JSON under the
 * keys gatheringId and userId.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveCoOrganizerRequest(
    @SerialName("gatheringId") val gatheringId: String,
    @SerialName("userId") val userId: String,
)
