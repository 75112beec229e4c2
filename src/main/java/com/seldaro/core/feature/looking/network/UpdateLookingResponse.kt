/*
 * Decodes a looking-update reply; status and message default to empty strings and payload to null,
 * so absent keys still decode.
 */
package com.seldaro.core.feature.looking.network

import com.seldaro.core.feature.looking.model.Looking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateLookingResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Looking? = null,
)
