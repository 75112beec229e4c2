package com.seldaro.core.feature.pricing.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Create price schedule request.
 */
@Serializable
data class CreatePriceScheduleRequest(
    val productId: String = "",
    val priceRuleId: String = "",
    @Serializable(with = MoneySerializer::class) val scheduledPrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val originalPrice: Money = Money.ZERO,
    val discountPercent: Double = 0.0,
    val startDate: Long = 0,
    val endDate: Long = 0,
    val scheduleType: String = "FLASH_SALE",
    val isRecurring: Boolean = false,
    val recurrencePattern: String = "",
    val name: String = "",
    val description: String = ""
)
