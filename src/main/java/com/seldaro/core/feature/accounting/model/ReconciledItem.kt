package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Item matched between book entries and bank statement.
 */
@Serializable
data class ReconciledItem(
    @SerialName("statementItemId")
    val statementItemId: String = "",
    @SerialName("bookItemId")
    val bookItemId: String = "",
    @SerialName("matchType")
    val matchType: String = "AUTO",
    @SerialName("matchedAt")
    val matchedAt: String = "",
    @SerialName("matchedBy")
    val matchedBy: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("amount")
    val amount: Money = Money.ZERO,
    @SerialName("statementItem")
    val statementItem: BankTransaction? = null,
    @SerialName("bookItem")
    val bookItem: VoucherLineItem? = null
) : BaseDataClass()
