/*
 * Describes the JSON body of a cart-items fetch, which kotlinx.serialization decodes into a
 * status, a message and a list of CartItem.
 */
package com.seldaro.core.feature.cart.network

import com.seldaro.core.feature.cart.model.CartItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so a body that omits a key still decodes, and a missing payload
 * becomes an empty list.
 */
@Serializable
data class RetrieveCartItemsResponse(
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = "Retrieved successfully",
    @SerialName("payload")
    val payload: List<CartItem> = emptyList()
)
