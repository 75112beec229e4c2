/*
 * Carries a program ID and its list of unlocks as one serializable request body.
 */
package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramUnlock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so decoding still succeeds when either key is absent.
 */
@Serializable
data class SaveUnlocksRequest(
    @SerialName("programId")
    val programId: String = "",
    @SerialName("unlocks")
    val unlocks: List<ProgramUnlock> = emptyList(),
)
