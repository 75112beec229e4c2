/*
 * Defines a serializable payload carrying a coupon code together with the business, customer,
 * order total and product and category ids of an order.
 */
package com.seldaro.core.feature.coupon.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys; only orderTotal is encoded
 * through MoneySerializer.
 */
@Serializable
data class ValidateCouponCodeRequest(
    @SerialName("code")
    val code: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("customerId")
    val customerId: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("orderTotal")
    val orderTotal: Money = Money.ZERO,
    @SerialName("productIds")
    val productIds: List<String> = emptyList(),
    @SerialName("categoryIds")
    val categoryIds: List<String> = emptyList()
)
