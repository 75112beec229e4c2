/*
 * Request body that ends a call, identifying the call by id and its caller.
 */
package com.seldaro.core.feature.chat.call.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EndCallRequest(
    @SerialName("id")
    val id: String,
    @SerialName("callerId")
    val callerId: String,
)
