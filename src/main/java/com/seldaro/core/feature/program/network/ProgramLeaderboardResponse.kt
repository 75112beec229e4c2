package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramEnrollment
import kotlinx.serialization.Serializable

/**
 * Envelope carrying a program's enrolments ranked by progress.
 */
@Serializable
data class ProgramLeaderboardResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<ProgramEnrollment> = emptyList(),
)
