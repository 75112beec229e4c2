/*
 * Serializable request body carrying only an SDP string, under the key sdp.
 */
package com.seldaro.core.feature.call.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RenegotiateRequest(
    @SerialName("sdp")
    val sdp: String
)
