/*
 * Holds a serializable trial balance for one business at one date: account rows plus debit and
 * credit totals, with Money fields encoded through MoneySerializer.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload with missing keys still decodes; the totals are stored
 * as given and never summed from rows here.
 */
@Serializable
data class TrialBalanceReport(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("asOfDate")
    val asOfDate: String = "",
    @SerialName("rows")
    val rows: List<TrialBalanceRow> = emptyList(),
    @Serializable(with = MoneySerializer::class)
    @SerialName("totalDebit")
    val totalDebit: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("totalCredit")
    val totalCredit: Money = Money.ZERO,
) : BaseDataClass()
