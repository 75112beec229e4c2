package com.seldaro.core.feature.accounting.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/** One line of a cash-flow section: the account and the cash it moved (negative for outflow). */
@Serializable
data class CashFlowActivity(
    val accountId: String = "",
    val accountName: String = "",
    val description: String = "",
    @Serializable(with = MoneySerializer::class) val amount: Money = Money.ZERO,
)
