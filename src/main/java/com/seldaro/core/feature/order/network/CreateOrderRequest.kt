/*
 * Carries the fields sent to create an order as a kotlinx-serializable data class, with each JSON
 * key fixed by its SerialName. Every field has a default, so callers can fill in only what they
 * know: text fields fall back to empty strings and both discount amounts to Money.ZERO. The money
 * fields are encoded through MoneySerializer.
 */
package com.seldaro.core.feature.order.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The default orderId is read from the system clock in epoch milliseconds each time an instance is
 * built without one. copy() keeps the existing value.
 */
@Serializable
data class CreateOrderRequest(
    @SerialName("orderId")
    val orderId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",                // Store ID
    @SerialName("selectedBannerBusinessId")
    val selectedBannerBusinessId: String = "", // Banner-selected business
    @SerialName("addressId")
    val addressId: String = "",
    @SerialName("deviceId")
    val deviceId: String = "",
    @SerialName("orderItemIds")
    val orderItemIds: String = "",
    @SerialName("pricingId")
    val pricingId: String = "",
    @SerialName("deliveryType")
    val deliveryType: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("instantDiscount")
    val instantDiscount: Money = Money.ZERO,           // Instant discount amount
    @Serializable(with = MoneySerializer::class)
    @SerialName("coupon")
    val coupon: Money = Money.ZERO,                    // Coupon discount amount
    @SerialName("orderOfferId")
    val orderOfferId: String = "",
    @SerialName("scheduledDate")
    val scheduledDate: String = "",
    @SerialName("scheduledTime")
    val scheduledTime: String = "",
    @SerialName("scheduledEndTime")
    val scheduledEndTime: String = "",
    @SerialName("bookingType")
    val bookingType: String = ""
)
