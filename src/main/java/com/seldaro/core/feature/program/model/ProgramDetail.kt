package com.seldaro.core.feature.program.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Composite of a program, its steps, its unlocks, and the enrollment (or null).
 */
@Serializable
data class ProgramDetail(
    @SerialName("program")
    val program: Program = Program(),
    @SerialName("steps")
    val steps: List<ProgramStep> = emptyList(),
    @SerialName("unlocks")
    val unlocks: List<ProgramUnlock> = emptyList(),
    @SerialName("enrollment")
    val enrollment: ProgramEnrollment? = null,
)
