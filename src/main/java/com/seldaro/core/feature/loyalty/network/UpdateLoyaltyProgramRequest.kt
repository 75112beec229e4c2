/*
 * Serializable request body that pairs a program identifier with a complete LoyaltyProgram value.
 */
package com.seldaro.core.feature.loyalty.network

import com.seldaro.core.feature.loyalty.model.LoyaltyProgram
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails unless both "programId" and "program" keys are
 * present.
 */
@Serializable
data class UpdateLoyaltyProgramRequest(
    @SerialName("programId")
    val programId: String,
    @SerialName("program")
    val program: LoyaltyProgram
)
