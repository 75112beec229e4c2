/*
 * Carries a serializable cash flow report for one business over a date range, holding section
 * totals, opening and closing cash, and the activity lists behind each of the operating, investing
 * and financing sections.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when keys are missing, with money falling
 * back to Money.ZERO, lists to empty and method to "INDIRECT". Money fields are read and written
 * through MoneySerializer, while the dates are kept as plain strings. No total here is computed or
 * checked against the others or against the activity lists.
 */
@Serializable
data class CashFlowReport(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("fromDate")
    val fromDate: String = "",
    @SerialName("toDate")
    val toDate: String = "",
    @SerialName("method")
    val method: String = "INDIRECT",
    @Serializable(with = MoneySerializer::class)
    @SerialName("operatingCashFlow")
    val operatingCashFlow: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("investingCashFlow")
    val investingCashFlow: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("financingCashFlow")
    val financingCashFlow: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("netCashFlow")
    val netCashFlow: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("openingCash")
    val openingCash: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("closingCash")
    val closingCash: Money = Money.ZERO,
    @SerialName("operatingActivities")
    val operatingActivities: List<CashFlowActivity> = emptyList(),
    @SerialName("investingActivities")
    val investingActivities: List<CashFlowActivity> = emptyList(),
    @SerialName("financingActivities")
    val financingActivities: List<CashFlowActivity> = emptyList()
) : BaseDataClass()
