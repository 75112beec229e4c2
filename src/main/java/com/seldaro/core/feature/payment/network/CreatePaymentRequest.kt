/*
 * Describes the serialized body for creating a payment: kotlinx.serialization maps each property
 * to a same-named key, and MoneySerializer encodes the two Money amounts, which default to
 * Money.ZERO.
 */
package com.seldaro.core.feature.payment.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When no paymentId is passed, the current epoch milliseconds are read at construction time;
 * copy() keeps the existing value rather than re-reading the clock.
 */
@Serializable
data class CreatePaymentRequest(
    @SerialName("paymentId") val paymentId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId") val userId: String = "",
    @SerialName("mobile") val mobile: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId") val storeId: String = "",
    @SerialName("selectedBannerBusinessId") val selectedBannerBusinessId: String = "",
    @SerialName("addressId") val addressId: String = "",
    @SerialName("deviceId") val deviceId: String = "",
    @SerialName("pricingId") val pricingId: String = "",
    @SerialName("paymentGatewayName") val paymentGatewayName: String = "",
    @SerialName("deliveryType") val deliveryType: String = "",
    @Serializable(with = MoneySerializer::class) @SerialName("instantDiscount") val instantDiscount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("coupon") val coupon: Money = Money.ZERO,
    @SerialName("idempotencyKey") val idempotencyKey: String = "",
)
