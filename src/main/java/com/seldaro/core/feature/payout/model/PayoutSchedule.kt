package com.seldaro.core.feature.payout.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.payout.status.PayoutFrequency
import kotlinx.serialization.Serializable

/**
 * How often a business is paid out and the least amount paid, as CreatePayoutScheduleRequest sets
 * it; a schedule without these keys reads as weekly, active, with a zero minimum.
 */
@Serializable
data class PayoutSchedule(
    val businessId: String = "",
    val frequency: PayoutFrequency = PayoutFrequency.WEEKLY,
    @Serializable(with = MoneySerializer::class)
    val minAmount: Money = Money.ZERO,
    val isActive: Boolean = true,
) : BaseDataClass()
