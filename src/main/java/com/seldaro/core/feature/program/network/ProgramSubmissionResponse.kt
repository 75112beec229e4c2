package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramSubmission
import kotlinx.serialization.Serializable

/**
 * Envelope carrying one proof submission (submit, review).
 */
@Serializable
data class ProgramSubmissionResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: ProgramSubmission? = null,
)
