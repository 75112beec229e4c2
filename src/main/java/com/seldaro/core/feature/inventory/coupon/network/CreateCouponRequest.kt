/*
 * Holds the values sent to create a coupon, each under a matching JSON key.
 */
package com.seldaro.core.feature.inventory.coupon.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string; amount is carried as text, not a number.
 */
@Serializable
data class CreateCouponRequest(
    @SerialName("name")
    val name: String = "",
    @SerialName("amount")
    val amount: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = ""
)
