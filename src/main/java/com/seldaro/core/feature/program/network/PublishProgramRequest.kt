package com.seldaro.core.feature.program.network

import kotlinx.serialization.Serializable

/**
 * Publishes a program; a blank visibility keeps the program's own.
 */
@Serializable
data class PublishProgramRequest(
    val programId: String = "",
    val visibility: String = "",
)
