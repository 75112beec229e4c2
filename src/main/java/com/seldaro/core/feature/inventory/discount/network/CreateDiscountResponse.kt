/*
 * Maps a reply that carries a status, a message and an optional Discount payload; missing keys
 * decode to empty strings and to a null payload.
 */
package com.seldaro.core.feature.inventory.discount.network

import com.seldaro.core.feature.inventory.discount.model.Discount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateDiscountResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Discount? = null
)
