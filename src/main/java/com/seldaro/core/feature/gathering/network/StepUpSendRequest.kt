/*
 * Carries a gathering ID and action for a step-up send request; neither field has a default, so
 * decoding requires both keys.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StepUpSendRequest(
  @SerialName("gatheringId") val gatheringId: String,
  @SerialName("action") val action: String,
)
