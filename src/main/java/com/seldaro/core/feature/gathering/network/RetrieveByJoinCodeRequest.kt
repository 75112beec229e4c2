package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to retrieve a gathering by join code
 */
@Serializable
data class RetrieveByJoinCodeRequest(
    @SerialName("joinCode")
    val joinCode: String
)
