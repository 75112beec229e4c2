package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A named version of a period's budget, as CreateBudgetVersionRequest shapes it.
 */
@Serializable
data class AccountingBudgetVersion(
    val businessId: String = "",
    val fiscalPeriodId: String = "",
    val name: String = "",
    val description: String = "",
    val parentVersionId: String? = null,
    val createdBy: String = "",
    val status: BudgetStatus = BudgetStatus.DRAFT,
    val lineItems: List<AccountingBudget> = emptyList(),
) : BaseDataClass()
