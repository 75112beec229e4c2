/*
 * Holds a decoded create-return reply: status and message fall back to empty strings and payload
 * to null when the JSON omits them.
 */
package com.seldaro.core.feature.returns.network

import com.seldaro.core.feature.returns.model.ReturnRequest
import kotlinx.serialization.Serializable

@Serializable
data class CreateReturnResponse(
    val status: String = "",
    val message: String = "",
    val payload: ReturnRequest? = null
)
