package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramSubmission
import kotlinx.serialization.Serializable

/**
 * Envelope carrying a list of proof submissions.
 */
@Serializable
data class ProgramSubmissionListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<ProgramSubmission> = emptyList(),
)
