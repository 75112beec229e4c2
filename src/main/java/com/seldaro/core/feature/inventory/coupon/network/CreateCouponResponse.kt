/*
 * Decodes a coupon-creation reply: status, message and an optional Coupon payload.
 */
package com.seldaro.core.feature.inventory.coupon.network

import com.seldaro.core.feature.inventory.coupon.model.Coupon
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payload decodes as null, so check it before use.
 */
@Serializable
data class CreateCouponResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Coupon? = null
)
