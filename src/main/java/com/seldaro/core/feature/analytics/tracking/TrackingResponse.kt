/*
 * Describes a JSON reply that carries a success flag, an accepted count and a message.
 */
package com.seldaro.core.feature.analytics.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still succeeds when any of these keys is missing.
 */
@Serializable
data class TrackingResponse(
    @SerialName("success")
    val success: Boolean = false,
    @SerialName("accepted")
    val accepted: Int = 0,
    @SerialName("message")
    val message: String = ""
)
