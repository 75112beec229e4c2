/*
 * Holds one category's sales, stock and profit figures as a serializable analytics record.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills absent keys with empty strings, zeros or
 * Money.ZERO; the three Money fields go through MoneySerializer, while stockValue stays a plain
 * Double.
 */
@Serializable
data class CategoryPerformance(
    val categoryId: String = "",
    val categoryName: String = "",
    val totalSold: Long = 0,
    val totalStock: Long = 0,
    val turnoverRate: Double = 0.0,
    @Serializable(with = MoneySerializer::class) val revenue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val costOfGoodsSold: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val grossProfit: Money = Money.ZERO,
    val productCount: Int = 0,
    val averageMargin: Double = 0.0,
    val stockValue: Double = 0.0
)
