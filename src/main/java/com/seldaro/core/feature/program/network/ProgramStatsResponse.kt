package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramStats
import kotlinx.serialization.Serializable

/**
 * Envelope carrying completion counts and level.
 */
@Serializable
data class ProgramStatsResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: ProgramStats? = null,
)
