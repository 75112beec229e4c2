/*
 * Holds a decoded response with an integer status, a message and a payload; any absent field falls
 * back to its default, leaving payload null.
 */
package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsResponse(
    @SerialName("status")
    val status: Int = 0,
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: AnalyticsPayload? = null
)
