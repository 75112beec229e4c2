package com.seldaro.core.feature.coupon.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request for applying a coupon code to an order total.
 */
@Serializable
data class ApplyCouponCodeRequest(
    @SerialName("code")
    val code: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("customerId")
    val customerId: String = "",
    @SerialName("orderId")
    val orderId: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("orderTotal")
    val orderTotal: Money = Money.ZERO
)
