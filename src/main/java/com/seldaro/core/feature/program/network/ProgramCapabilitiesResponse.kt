package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramCapabilities
import kotlinx.serialization.Serializable

/**
 * Envelope carrying the caller's progress and unlocked capabilities in a program.
 */
@Serializable
data class ProgramCapabilitiesResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: ProgramCapabilities? = null,
)
