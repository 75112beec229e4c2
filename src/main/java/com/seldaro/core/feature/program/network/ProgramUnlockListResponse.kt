package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramUnlock
import kotlinx.serialization.Serializable

/**
 * Envelope carrying a program's unlock thresholds.
 */
@Serializable
data class ProgramUnlockListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<ProgramUnlock> = emptyList(),
)
