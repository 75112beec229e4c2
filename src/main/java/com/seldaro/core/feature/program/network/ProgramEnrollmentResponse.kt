package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramEnrollment
import kotlinx.serialization.Serializable

/**
 * Envelope carrying the enrolment that enroll or leave changed.
 */
@Serializable
data class ProgramEnrollmentResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: ProgramEnrollment? = null,
)
