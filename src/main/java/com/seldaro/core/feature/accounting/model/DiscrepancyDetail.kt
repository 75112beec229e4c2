/*
 * Serializable record pairing an optional bank transaction with an optional voucher line, plus a
 * type label, Money difference and suggested-action text.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a bare instance is an AMOUNT_MISMATCH with no items and
 * Money.ZERO; difference is serialized through MoneySerializer.
 */
@Serializable
data class DiscrepancyDetail(
    val type: String = "AMOUNT_MISMATCH",
    val statementItem: BankTransaction? = null,
    val bookItem: VoucherLineItem? = null,
    @Serializable(with = MoneySerializer::class)
    val difference: Money = Money.ZERO,
    val suggestedAction: String = "",
) : BaseDataClass()
