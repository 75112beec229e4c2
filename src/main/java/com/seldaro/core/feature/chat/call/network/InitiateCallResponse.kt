/*
 * Serializable call-start reply; all fields have defaults, so missing keys decode to empty strings
 * or a null Call.
 */
package com.seldaro.core.feature.chat.call.network

import com.seldaro.core.feature.chat.call.model.Call
import kotlinx.serialization.Serializable

@Serializable
data class InitiateCallResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: Call? = null
)
