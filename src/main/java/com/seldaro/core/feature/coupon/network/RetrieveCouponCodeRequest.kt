/*
 * Defines a serializable request body with JSON keys that match the property names and three
 * optional fields.
 */
package com.seldaro.core.feature.coupon.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so the Json instance's settings decide whether an unset field is
 * left out or sent as null.
 */
@Serializable
data class RetrieveCouponCodeRequest(
    @SerialName("couponId")
    val couponId: String? = null,
    @SerialName("code")
    val code: String? = null,
    @SerialName("businessId")
    val businessId: String? = null
)
