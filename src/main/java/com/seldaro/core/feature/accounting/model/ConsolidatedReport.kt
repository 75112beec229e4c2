package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * The group's statements after intercompany eliminations; a statement the report type did not ask
 * for stays null.
 */
@Serializable
data class ConsolidatedReport(
    val businessId: String = "",
    val groupId: String = "",
    val fiscalPeriodId: String = "",
    val reportType: String = "ALL",
    val eliminationMethod: String = "FULL",
    val balanceSheet: BalanceSheetReport? = null,
    val profitAndLoss: ProfitAndLossReport? = null,
    val cashFlow: CashFlowReport? = null,
    val eliminations: List<EliminationEntry> = emptyList(),
    val generatedAt: String = "",
) : BaseDataClass()
