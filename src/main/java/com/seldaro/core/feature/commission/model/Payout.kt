/*
 * Describes a payout as a serializable data class whose amount is encoded by MoneySerializer.
 */
package com.seldaro.core.feature.commission.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing fields come out as empty strings, an empty list,
 * Money.ZERO and status PENDING.
 */
@Serializable
data class Payout(
    val businessId: String = "",
    val affiliateId: String = "",
    @Serializable(with = MoneySerializer::class) val amount: Money = Money.ZERO,
    val method: String = "",
    val status: String = "PENDING",
    val transactionRef: String = "",
    val earningIds: List<String> = emptyList(),
    val note: String = ""
) : BaseDataClass()
