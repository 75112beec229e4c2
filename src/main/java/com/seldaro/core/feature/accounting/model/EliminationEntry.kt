package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Intercompany elimination entry.
 */
@Serializable
data class EliminationEntry constructor(
    @SerialName("businessId") val businessId: String = "",
    @SerialName("groupId") val groupId: String = "",
    @SerialName("fiscalPeriodId") val fiscalPeriodId: String = "",
    @SerialName("type") val type: String = "",
    @SerialName("debitAccountId") val debitAccountId: String = "",
    @SerialName("creditAccountId") val creditAccountId: String = "",
    @Serializable(with = MoneySerializer::class) @SerialName("amount") val amount: Money = Money.ZERO,
    @SerialName("description") val description: String = "",
    @SerialName("eliminated") val eliminated: Boolean = false
) : BaseDataClass() {}
