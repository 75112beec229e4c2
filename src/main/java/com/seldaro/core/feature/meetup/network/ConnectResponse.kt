/*
 * Serializable pair of a numeric status and a message; either field may be absent when decoding,
 * falling back to its default.
 */
package com.seldaro.core.feature.meetup.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectResponse(
    @SerialName("status")
    val status : Int    = 0,
    @SerialName("message")
    val message: String = ""
)
