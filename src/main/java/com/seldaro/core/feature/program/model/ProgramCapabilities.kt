/*
 * Carries a program's progress with its unlocked and locked entries, serialized by
 * kotlinx.serialization under fixed key names.
 */
package com.seldaro.core.feature.program.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates absent keys, yielding empty id, zero
 * progress and empty lists.
 */
@Serializable
data class ProgramCapabilities(
    @SerialName("programId")
    val programId: String = "",
    @SerialName("progress")
    val progress: Int = 0,
    @SerialName("unlocked")
    val unlocked: List<String> = emptyList(),
    @SerialName("locked")
    val locked: List<ProgramUnlock> = emptyList()
)
