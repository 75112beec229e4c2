/*
 * Decodes status and message from JSON; an absent key takes the field's default.
 */
package com.seldaro.core.feature.cart.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class CartStatusResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
