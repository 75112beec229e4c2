/*
 * Holds one business's serializable per-employee record for a financial year, with identifiers,
 * four Money totals, a list of Form16Quarter entries and a generatedAt string.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding input that omits keys yields empty strings, Money.ZERO or
 * an empty quarter list instead of failing; Money fields are encoded through MoneySerializer.
 */
@Serializable
data class Form16(
    val businessId: String = "",
    val financialYear: String = "",
    val tan: String = "",
    val pan: String = "",
    val employeeName: String = "",
    val employeePan: String = "",
    @Serializable(with = MoneySerializer::class) val grossSalary: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val exemptions: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val taxableSalary: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val tdsDeducted: Money = Money.ZERO,
    val quarters: List<Form16Quarter> = emptyList(),
    val generatedAt: String = "",
) : BaseDataClass()
