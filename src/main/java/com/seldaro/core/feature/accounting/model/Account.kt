package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * A ledger account in the chart of accounts, as CreateAccountRequest and UpdateAccountRequest
 * shape it; balance is the account's own balance, without its children.
 */
@Serializable
data class Account(
    val businessId: String = "",
    val accountCode: String = "",
    val name: String = "",
    val type: AccountType = AccountType.ASSET,
    val parentAccountId: String = "",
    val currencyCode: String = "INR",
    val description: String = "",
    val isActive: Boolean = true,
    @Serializable(with = MoneySerializer::class) val balance: Money = Money.ZERO,
    val dimensions: Map<String, String> = emptyMap(),
    val taxConfig: AccountingTaxConfig? = null,
) : BaseDataClass()
