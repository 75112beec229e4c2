package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single debit/credit line within a voucher.
 */
@Serializable
data class VoucherLineItem(
    @SerialName("accountId")
    val accountId: String = "",
    @SerialName("accountCode")
    val accountCode: String = "",
    @SerialName("accountName")
    val accountName: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("debit")
    val debit: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("credit")
    val credit: Money = Money.ZERO,
    @SerialName("narration")
    val narration: String = "",
    @SerialName("taxDetails")
    val taxDetails: TaxLineDetail? = null,
    @SerialName("dimensions")
    val dimensions: Map<String, String> = emptyMap(),
) : BaseDataClass()
