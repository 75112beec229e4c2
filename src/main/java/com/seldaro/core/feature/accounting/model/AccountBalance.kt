/*
 * Serializable record of one account's balance.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys still decode; balance is encoded through
 * MoneySerializer and falls back to Money.ZERO.
 */
@Serializable
data class AccountBalance(
    val accountId: String = "",
    val accountCode: String = "",
    val accountName: String = "",
    @Serializable(with = MoneySerializer::class) val balance: Money = Money.ZERO,
): BaseDataClass()
