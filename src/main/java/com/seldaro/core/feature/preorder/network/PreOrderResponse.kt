/*
 * Decodes a JSON response envelope of status, message and an optional PreOrder payload; the
 * defaults let absent keys decode, leaving payload null.
 */
package com.seldaro.core.feature.preorder.network

import com.seldaro.core.feature.preorder.model.PreOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PreOrderResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: PreOrder? = null,
)
