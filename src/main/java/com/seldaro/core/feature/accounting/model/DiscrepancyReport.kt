package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * A summary of discrepancies found in a bank reconciliation.
 */
@Serializable
data class DiscrepancyReport(
    val businessId: String = "",
    val reconciliationId: String = "",
    @Serializable(with = MoneySerializer::class)
    val totalDiscrepancy: Money = Money.ZERO,
    val unmatchedStatementCount: Int = 0,
    val unmatchedBookCount: Int = 0,
    @Serializable(with = MoneySerializer::class)
    val unmatchedStatementAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val unmatchedBookAmount: Money = Money.ZERO,
    val details: List<DiscrepancyDetail> = emptyList()
) : BaseDataClass()
