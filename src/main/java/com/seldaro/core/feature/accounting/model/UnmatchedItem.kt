/*
 * Serializable record of a Money amount, date, narration and reference, optionally holding a bank
 * transaction or voucher line item; every field has a default.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Source is an unchecked string defaulting to STATEMENT.
 */
@Serializable
data class UnmatchedItem(
    val itemId: String = "",
    val source: String = "STATEMENT",
    @Serializable(with = MoneySerializer::class)
    val amount: Money = Money.ZERO,
    val date: String = "",
    val narration: String = "",
    val reference: String = "",
    val statementItem: BankTransaction? = null,
    val bookItem: VoucherLineItem? = null
) : BaseDataClass()
