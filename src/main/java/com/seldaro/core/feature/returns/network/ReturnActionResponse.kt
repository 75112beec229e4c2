package com.seldaro.core.feature.returns.network

import com.seldaro.core.feature.returns.model.ReturnRequest
import kotlinx.serialization.Serializable

/**
 * Server response payload for a return action.
 */
@Serializable
data class ReturnActionResponse(
    val status: String = "",
    val message: String = "",
    val payload: ReturnRequest? = null
)
