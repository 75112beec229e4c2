/*
 * Holds one order as an immutable, kotlinx-serializable record: identifiers, money amounts, status
 * and reason, plus scheduling and service-provider fields for booked services.
 */
package com.seldaro.core.feature.order.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.order.reason.OrderReason
import com.seldaro.core.feature.order.status.OrderStatus
import kotlin.time.Clock
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the class can be built with no arguments and decoding can omit
 * any field. orderId's default reads the system clock in epoch milliseconds each time an instance
 * is built without one, while copy() keeps the existing id. The four Money fields are encoded
 * through MoneySerializer and start at Money.ZERO. status and reason default to null, and
 * reasonDescription, though nullable, defaults to an empty string.
 */
@Serializable
data class Order(
    val orderId: Long = Clock.System.now().toEpochMilliseconds(),
    val orderNumber: Long = 0L,
    val invoiceNumber: Long = 0L,
    val shareLink: String = "",
    val appId: String = "",
    val userId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val selectedBannerBusinessId: String = "",
    val addressId: String = "",
    val orderType: String = "",
    val deviceId: String = "",
    val orderItemIds: String = "",
    val pricingId: String = "",
    @Serializable(with = MoneySerializer::class)
    val pendingAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val clearedAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val instantDiscount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val coupon: Money = Money.ZERO,
    val status: OrderStatus? = null,
    val reason: OrderReason? = null,
    val reasonDescription: String? = "",

    // Offer & Service fields
    val orderOfferId: String = "",
    val scheduledDate: String = "",
    val scheduledTime: String = "",
    val scheduledEndTime: String = "",
    val serviceProviderId: String = "",
    val serviceProviderName: String = "",
    val bookingType: String = "",
    val estimatedDurationMinutes: Int = 0,
    val actualDurationMinutes: Int = 0,
    val serviceStartTime: String = "",
    val serviceEndTime: String = "",
    val serviceNotes: String = "",
    val customerAddress: String = "",
    val serviceLocationType: String = "",
    val cancellationReason: String = ""
) : BaseDataClass()
