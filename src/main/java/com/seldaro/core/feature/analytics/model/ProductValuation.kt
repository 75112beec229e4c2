/*
 * Holds one product's stock valuation as a serializable record: units held, unit cost and retail
 * prices, their totals, category identity and a margin percentage; the four money amounts are read
 * and written through MoneySerializer.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that lacks any key still decodes, giving an empty string,
 * 0L, Money.ZERO or 0.0 for that field instead of failing.
 */
@Serializable
data class ProductValuation(
    @SerialName("productId") val productId: String = "",
    @SerialName("productName") val productName: String = "",
    @SerialName("sku") val sku: String = "",
    @SerialName("quantity") val quantity: Long = 0L,
    @Serializable(with = MoneySerializer::class) @SerialName("costPrice") val costPrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("retailPrice") val retailPrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("totalCostValue") val totalCostValue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("totalRetailValue") val totalRetailValue: Money = Money.ZERO,
    @SerialName("categoryId") val categoryId: String = "",
    @SerialName("categoryName") val categoryName: String = "",
    @SerialName("marginPercent") val marginPercent: Double = 0.0
)
