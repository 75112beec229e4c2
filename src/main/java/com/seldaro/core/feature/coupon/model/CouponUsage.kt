package com.seldaro.core.feature.coupon.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One recorded use of a coupon on an order, with the discount it gave.
 */
@Serializable
data class CouponUsage(
    @SerialName("couponId")
    val couponId: String = "",
    @SerialName("code")
    val code: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("customerId")
    val customerId: String = "",
    @SerialName("orderId")
    val orderId: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("discountApplied")
    val discountApplied: Money = Money.ZERO,
) : BaseDataClass()
