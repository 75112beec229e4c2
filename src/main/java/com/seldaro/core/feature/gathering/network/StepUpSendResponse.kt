/*
 * Holds a step-up reply (an id, a masked destination and an expiry) decoded with
 * kotlinx.serialization.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a reply missing any key still decodes.
 */
@Serializable
data class StepUpSendResponse(
    @SerialName("stepUpId")
    val stepUpId: String = "",
    @SerialName("maskedDestination")
    val maskedDestination: String = "",
    @SerialName("expiresAt")
    val expiresAt: Long = 0,
)
