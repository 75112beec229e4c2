/*
 * Serializable request body pairing a step-up id with an OTP; neither field has a default, so both
 * must be supplied.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StepUpVerifyRequest(
    @SerialName("stepUpId")
    val stepUpId: String,
    @SerialName("otp")
    val otp: String,
)
