package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * TDS certificate Form 16A.
 */
@Serializable
data class Form16A(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("financialYear")
    val financialYear: String = "",
    @SerialName("tan")
    val tan: String = "",
    @SerialName("deducteePan")
    val deducteePan: String = "",
    @SerialName("deducteeName")
    val deducteeName: String = "",
    @SerialName("section")
    val section: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("amountPaid")
    val amountPaid: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("tdsDeducted")
    val tdsDeducted: Money = Money.ZERO,
    @SerialName("challanDetails")
    val challanDetails: List<Challan281> = emptyList(),
    @SerialName("generatedAt")
    val generatedAt: String = "",
) : BaseDataClass()
