/*
 * Holds one product's per-store sales-velocity figures as a serializable record: sales and stock
 * counts, revenue, average sales rates, stock cover, classification labels and the analysed
 * period.
 */
package com.seldaro.core.feature.inventory.velocity.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits fields; a
 * bare record has zero figures, velocityClass DEAD, abcClass C and a 90-day period, and
 * totalRevenue is encoded through MoneySerializer.
 */
@Serializable
data class InventoryVelocity(
    val businessId: String = "",
    val storeId: String = "",
    val productId: String = "",
    val productName: String = "",
    val totalQuantitySold: Long = 0L,
    @Serializable(with = MoneySerializer::class)
    val totalRevenue: Money = Money.ZERO,
    val avgDailySales: Double = 0.0,
    val avgWeeklySales: Double = 0.0,
    val avgMonthlySales: Double = 0.0,
    val currentStock: Long = 0L,
    val daysOfStockRemaining: Double = 0.0,
    val velocityClass: String = "DEAD",
    val abcClass: String = "C",
    val analysisPeriodDays: Int = 90,
    val unitsSold: Long = 0L,
    val unitsReceived: Long = 0L,
    val sellThroughRate: Double = 0.0,
    val averageDailySales: Double = 0.0,
    val daysOfSupply: Int = 0,
    val turnoverRate: Double = 0.0,
    val periodStart: Long = 0L,
    val periodEnd: Long = 0L
) : BaseDataClass()
