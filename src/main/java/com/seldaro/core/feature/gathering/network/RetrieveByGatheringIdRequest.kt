/*
 * Serializable request body carrying one gathering identifier, written under the key gatheringId.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveByGatheringIdRequest(@SerialName("gatheringId") val gatheringId: String)
