package com.seldaro.core.feature.accounting.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * A bank statement to import: either its parsed transactions or the raw file content, which the
 * import request's format and columnMapping describe.
 */
@Serializable
data class BankStatement(
    val fileName: String = "",
    val content: String = "",
    val statementDate: String = "",
    val periodStart: String = "",
    val periodEnd: String = "",
    @Serializable(with = MoneySerializer::class) val openingBalance: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val closingBalance: Money = Money.ZERO,
    val transactions: List<BankTransaction> = emptyList(),
)
