package com.seldaro.core.feature.program.network

import kotlinx.serialization.Serializable

/**
 * Names one program.
 */
@Serializable
data class ProgramIdRequest(
    val programId: String = "",
)
