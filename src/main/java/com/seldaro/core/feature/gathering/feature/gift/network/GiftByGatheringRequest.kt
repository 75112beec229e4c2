/*
 * Wraps a single gathering identifier in a kotlinx-serializable body whose encoded key is
 * gatheringId.
 */
package com.seldaro.core.feature.gathering.feature.gift.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GiftByGatheringRequest(
    @SerialName("gatheringId")
    val gatheringId: String = ""
)
