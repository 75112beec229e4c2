/*
 * Holds return requests decoded from a response; a missing payload field decodes to null.
 */
package com.seldaro.core.feature.returns.network

import com.seldaro.core.feature.returns.model.ReturnRequest
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveReturnResponse(
    val payload: List<ReturnRequest>? = null,
)
