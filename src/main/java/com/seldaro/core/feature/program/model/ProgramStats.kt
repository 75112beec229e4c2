/*
 * Holds program progress for serialization: counts, current and next level, completions remaining,
 * and the level ladder.
 */
package com.seldaro.core.feature.program.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the input decode to these defaults, leaving nextLevel null.
 */
@Serializable
data class ProgramStats(
    @SerialName("completedCount") val completedCount: Int = 0,
    @SerialName("activeCount") val activeCount: Int = 0,
    @SerialName("level") val level: ProgramLevel = ProgramLevel(),
    @SerialName("nextLevel") val nextLevel: ProgramLevel? = null,
    @SerialName("completionsToNextLevel") val completionsToNextLevel: Int = 0,
    @SerialName("ladder") val ladder: List<ProgramLevel> = emptyList()
)
