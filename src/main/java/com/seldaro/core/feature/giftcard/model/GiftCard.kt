package com.seldaro.core.feature.giftcard.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * A gift card: its code, the balance it was issued with and the balance left, its status (ACTIVE,
 * EXPIRED, DISABLED…) and an ISO expiry date (blank = never expires).
 */
@Serializable
data class GiftCard(
    val businessId : String = "",
    val code : String = "",
    @Serializable(with = MoneySerializer::class)
    val initialBalance : Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val currentBalance : Money = Money.ZERO,
    val currencyCode : String = "",
    val status : String = "ACTIVE",
    val expiresAt : String = ""
) : BaseDataClass()
