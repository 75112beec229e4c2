/*
 * Carries a coupon's name, id, amount, description and business, store and user ids as strings,
 * serializable through kotlinx.serialization under keys matching each property name.
 */
package com.seldaro.core.feature.inventory.coupon.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so callers can set only some fields, and decoding
 * fills any missing key with "".
 */
@Serializable
data class UpdateCouponRequest(
    @SerialName("name")
    val name: String = "",
    @SerialName("id")
    val id: String = "",
    @SerialName("amount")
    val amount: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = "",
)
