package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.EnrolledProgram
import kotlinx.serialization.Serializable

/**
 * Envelope carrying the programs the user is enrolled in, each with its enrolment.
 */
@Serializable
data class ProgramEnrolledListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<EnrolledProgram> = emptyList(),
)
