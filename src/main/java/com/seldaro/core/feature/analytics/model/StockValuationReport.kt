/*
 * Holds a stock valuation record for a business and store, with retail and cost totals, counts and
 * per-product rows, encoded with kotlinx.serialization and sending both Money totals through
 * MoneySerializer.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding JSON that leaves out a key still succeeds and yields
 * an empty string, Money.ZERO, a zero count or an empty products list; generatedAt is kept as a
 * plain string and is not parsed.
 */
@Serializable
data class StockValuationReport(
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId") val storeId: String = "",
    @SerialName("totalRetailValue") @Serializable(with = MoneySerializer::class) val totalRetailValue: Money = Money.ZERO,
    @SerialName("totalCostValue") @Serializable(with = MoneySerializer::class) val totalCostValue: Money = Money.ZERO,
    @SerialName("totalItems") val totalItems: Long = 0,
    @SerialName("totalUnits") val totalUnits: Long = 0,
    @SerialName("products") val products: List<ProductValuation> = emptyList(),
    @SerialName("generatedAt") val generatedAt: String = "",
    @SerialName("potentialProfit") val potentialProfit: Double = 0.0,
    @SerialName("totalProducts") val totalProducts: Int= 0,
)
