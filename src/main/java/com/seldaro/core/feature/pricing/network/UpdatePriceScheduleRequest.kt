/*
 * Describes an update to a price schedule as a kotlinx-serialization data class, with both Money
 * amounts encoded through MoneySerializer.
 */
package com.seldaro.core.feature.pricing.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, id an empty string and the rest null, so an instance can be built
 * naming only the fields being set.
 */
@Serializable
data class UpdatePriceScheduleRequest(
    val id: String = "",
    @Serializable(with = MoneySerializer::class)
    val scheduledPrice: Money? = null,
    @Serializable(with = MoneySerializer::class)
    val originalPrice: Money? = null,
    val discountPercent: Double? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val scheduleType: String? = null,
    val isActive: Boolean? = null,
    val isRecurring: Boolean? = null,
    val recurrencePattern: String? = null,
    val name: String? = null,
    val description: String? = null
)
