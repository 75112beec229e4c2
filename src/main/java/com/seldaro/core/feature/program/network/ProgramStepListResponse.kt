/*
 * Decodes a response carrying a list of ProgramStep items plus status, message and event strings.
 */
package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramStep
import kotlinx.serialization.Serializable

/**
 * Defaults let missing JSON keys decode as empty strings or an empty list.
 */
@Serializable
data class ProgramStepListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<ProgramStep> = emptyList()
)
