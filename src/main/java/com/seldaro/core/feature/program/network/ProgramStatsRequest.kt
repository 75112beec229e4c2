package com.seldaro.core.feature.program.network

import kotlinx.serialization.Serializable

/**
 * Completion stats and level of a user; a blank userId means the caller.
 */
@Serializable
data class ProgramStatsRequest(
    val userId: String = "",
)
