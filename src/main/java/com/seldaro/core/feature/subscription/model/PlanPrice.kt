package com.seldaro.core.feature.subscription.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * The price of plan [planId] in one currency and billing interval.
 */
@Serializable
data class PlanPrice(
    val planId: String = "",
    val currencyCode: String = "",
    @Serializable(with = MoneySerializer::class)
    val amount: Money = Money.ZERO,
    val interval: BillingInterval = BillingInterval.MONTHLY,
)
