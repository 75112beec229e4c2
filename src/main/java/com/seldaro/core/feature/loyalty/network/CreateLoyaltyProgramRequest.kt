/*
 * Wraps a LoyaltyProgram in a serializable body whose JSON holds it under the key "program".
 */
package com.seldaro.core.feature.loyalty.network

import com.seldaro.core.feature.loyalty.model.LoyaltyProgram
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateLoyaltyProgramRequest(@SerialName("program") val program: LoyaltyProgram)
