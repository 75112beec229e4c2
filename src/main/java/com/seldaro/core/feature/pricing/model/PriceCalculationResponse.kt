package com.seldaro.core.feature.pricing.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of a price calculation. Every field has a default, so any field missing from the JSON
 * falls back to it: amounts to `Money.ZERO`, `currencySymbol` to `"₹"`, `appliedRules` to an
 * empty list.
 */
@Serializable
data class PriceCalculationResponse(
    @Serializable(with = MoneySerializer::class)
    @SerialName("basePrice")
    val basePrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("tierDiscount")
    val tierDiscount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("groupDiscount")
    val groupDiscount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("scheduleDiscount")
    val scheduleDiscount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("couponDiscount")
    val couponDiscount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("totalDiscount")
    val totalDiscount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("taxAmount")
    val taxAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("finalPrice")
    val finalPrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("unitPrice")
    val unitPrice: Money = Money.ZERO,
    @SerialName("currencySymbol")
    val currencySymbol: String = "₹",
    @SerialName("appliedRules")
    val appliedRules: List<String> = emptyList(),
)
