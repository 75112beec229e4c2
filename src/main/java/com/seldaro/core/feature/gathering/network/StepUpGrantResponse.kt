/*
 * Decodes a step-up grant from JSON; each field has a default, so an absent key falls back to it
 * instead of failing decoding.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StepUpGrantResponse(
  @SerialName("stepUpToken") val stepUpToken: String = "",
  @SerialName("scope") val scope: String = "",
  @SerialName("expiresAt") val expiresAt: Long = 0,
)
