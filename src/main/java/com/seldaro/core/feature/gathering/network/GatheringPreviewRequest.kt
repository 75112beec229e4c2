/*
 * Serializable request body that sends one join code, defaulting to empty.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GatheringPreviewRequest(
    @SerialName("joinCode")
    val joinCode: String = ""
)
