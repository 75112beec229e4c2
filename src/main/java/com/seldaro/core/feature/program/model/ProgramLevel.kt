package com.seldaro.core.feature.program.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A program level with the [minCompleted] threshold attached to it.
 */
@Serializable
data class ProgramLevel(
    @SerialName("key")
    val key: String = "",
    @SerialName("label")
    val label: String = "",
    @SerialName("minCompleted")
    val minCompleted: Int = 0,
)
