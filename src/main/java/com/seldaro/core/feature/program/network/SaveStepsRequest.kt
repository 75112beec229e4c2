/*
 * Serializable request body pairing a program ID with the ordered list of steps to save.
 */
package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramStep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let a decoded body omit either key, yielding empty text or no steps.
 */
@Serializable
data class SaveStepsRequest(
    @SerialName("programId")
    val programId: String = "",
    @SerialName("steps")
    val steps: List<ProgramStep> = emptyList(),
)
