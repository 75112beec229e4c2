package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Per-product margin analysis
@Serializable
data class ProductMargin(
    @SerialName("productId")
    val productId: String = "",
    @SerialName("productName")
    val productName: String = "",
    @SerialName("sku")
    val sku: String = "",
    @SerialName("unitsSold")
    val unitsSold: Long = 0L,

    @Serializable(with = MoneySerializer::class)
    @SerialName("revenue")
    val revenue: Money = Money.ZERO,

    @Serializable(with = MoneySerializer::class)
    @SerialName("cost")
    val cost: Money = Money.ZERO,

    @Serializable(with = MoneySerializer::class)
    @SerialName("profit")
    val profit: Money = Money.ZERO,

    @SerialName("marginPercent")
    val marginPercent: Double = 0.0
)
