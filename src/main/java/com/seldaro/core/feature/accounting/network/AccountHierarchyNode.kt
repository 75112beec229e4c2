package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.Account
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A node in the account hierarchy — the account plus its child branches with rolled-up balances. */
@Serializable
data class AccountHierarchyNode(
    @SerialName("account")
    val account: Account,
    @SerialName("children")
    val children: List<AccountHierarchyNode> = emptyList(),
    /** Own balance plus all descendants'. */
    @Serializable(with = MoneySerializer::class)
    @SerialName("aggregateBalance")
    val aggregateBalance: Money = Money.ZERO,
)
