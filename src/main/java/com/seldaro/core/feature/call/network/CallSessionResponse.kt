/*
 * Serializable reply wrapping a call session; absent fields fall back to defaults, so a missing
 * payload decodes as null.
 */
package com.seldaro.core.feature.call.network

import com.seldaro.core.feature.call.model.CallSession
import kotlinx.serialization.Serializable

@Serializable
data class CallSessionResponse(
    val status: String = "",
    val message: String = "",
    val payload: CallSession? = null
)
