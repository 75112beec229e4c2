/*
 * Holds one serializable deduction record (section, rate, threshold, money amounts, deductee and
 * challan details) and does no calculation itself.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any key still decodes. The four Money fields use
 * MoneySerializer, while rate, threshold and the date strings stay plain values with no format
 * check here.
 */
@Serializable
data class TdsDetail(
    val section: String = "",          // 194C, 194J, etc.
    val rate: Double = 0.0,
    val threshold: Double = 0.0,
    @Serializable(with = MoneySerializer::class) val amountPaid: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val tdsDeducted: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val surcharge: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val cess: Money = Money.ZERO,
    val deducteePan: String = "",
    val deducteeName: String = "",
    val dateOfDeduction: String = "",
    val challanNumber: String = "",
    val challanDate: String = ""
) : BaseDataClass()
