/*
 * Holds one deduction record as a serializable value: who the deductee is, the section and rate,
 * the amounts paid and deducted with surcharge and cess, and the deduction and challan details,
 * with every amount held as Money and encoded through MoneySerializer.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key still decodes, to an empty string, 0.0 or
 * Money.ZERO, and no field is checked against the others.
 */
@Serializable
data class TdsDeduction(
    @SerialName("deducteeType")
    val deducteeType: String = "",
    @SerialName("deducteePan")
    val deducteePan: String = "",
    @SerialName("deducteeName")
    val deducteeName: String = "",
    @SerialName("section")
    val section: String = "",
    @SerialName("rate")
    val rate: Double = 0.0,
    @Serializable(with = MoneySerializer::class)
    @SerialName("amountPaid")
    val amountPaid: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("tdsDeducted")
    val tdsDeducted: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("surcharge")
    val surcharge: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("cess")
    val cess: Money = Money.ZERO,
    @SerialName("dateOfDeduction")
    val dateOfDeduction: String = "",
    @SerialName("challanNumber")
    val challanNumber: String = "",
    @SerialName("challanDate")
    val challanDate: String = "",
): BaseDataClass()
