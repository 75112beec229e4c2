package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.Program
import kotlinx.serialization.Serializable

/**
 * Envelope carrying a list of programs.
 */
@Serializable
data class ProgramListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<Program> = emptyList(),
)
