/*
 * Reply to ending a call; every field has a default, so missing JSON keys decode as empty text or
 * a null payload.
 */
package com.seldaro.core.feature.chat.call.network

import com.seldaro.core.feature.chat.call.model.Call
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EndCallResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: Call? = null
)
