/*
 * Holds one account's row in a trial balance, pairing the account's identifying text fields with
 * its debit and credit amounts, which are serialized through MoneySerializer under fixed key
 * names.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding a payload that omits a key yields an empty string or
 * Money.ZERO instead of failing.
 */
@Serializable
data class TrialBalanceRow(
    @SerialName("accountId")
    val accountId: String = "",
    @SerialName("accountCode")
    val accountCode: String = "",
    @SerialName("accountName")
    val accountName: String = "",
    @SerialName("accountType")
    val accountType: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("debit")
    val debit: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("credit")
    val credit: Money = Money.ZERO
) : BaseDataClass()
