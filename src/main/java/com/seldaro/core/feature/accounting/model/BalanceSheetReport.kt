package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** BalanceSheet — Assets, Liabilities, Equity snapshots at a given date. */
@Serializable
data class BalanceSheetReport(
    @SerialName("businessId") val businessId: String = "",
    @SerialName("asOfDate") val asOfDate: String = "",
    @Serializable(with = MoneySerializer::class) @SerialName("totalAssets") val totalAssets: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("totalLiabilities") val totalLiabilities: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("totalEquity") val totalEquity: Money = Money.ZERO,
    @SerialName("assets") val assets: List<AccountBalance> = emptyList(),
    @SerialName("liabilities") val liabilities: List<AccountBalance> = emptyList(),
    @SerialName("equity") val equity: List<AccountBalance> = emptyList(),
) : BaseDataClass()
