package com.seldaro.core.feature.program.network

import kotlinx.serialization.Serializable

/**
 * Envelope that only acknowledges a call (delete): status and message, no payload read.
 */
@Serializable
data class ProgramAckResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
)
