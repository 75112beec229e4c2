package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Per-account revaluation result line item.
 */
@Serializable
data class RevaluationLineItem(
    @SerialName("accountId")
    val accountId: String = "",
    @SerialName("accountCode")
    val accountCode: String = "",
    @SerialName("accountName")
    val accountName: String = "",
    @SerialName("currency")
    val currency: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("originalAmount")
    val originalAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("revaluedAmount")
    val revaluedAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("unrealizedGainLoss")
    val unrealizedGainLoss: Money = Money.ZERO,
    @SerialName("fxRate")
    val fxRate: Double = 0.0,
    @SerialName("isMonetary")
    val isMonetary: Boolean = true
) : BaseDataClass()
