/*
 * Serializable request body carrying a single gathering ID, encoded under the JSON key
 * gatheringId.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMembershipRequest(
    @SerialName("gatheringId")
    val gatheringId: String
)
