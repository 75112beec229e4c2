/*
 * Holds a discount update reply; every field has a default, so decoding accepts missing keys and
 * leaves payload null.
 */
package com.seldaro.core.feature.inventory.discount.network

import com.seldaro.core.feature.inventory.discount.model.Discount
import kotlinx.serialization.Serializable

@Serializable
data class UpdateDiscountResponse(
    val status: String = "",
    val message: String = "",
    val payload: Discount? = null,
)
