package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.Program
import kotlinx.serialization.Serializable

/**
 * Envelope carrying one program (create, update, publish).
 */
@Serializable
data class ProgramResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: Program? = null,
)
