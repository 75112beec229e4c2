package com.seldaro.core.feature.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Inventory turnover analysis -- measures how quickly stock is sold and replenished.
 */
@Serializable
data class TurnoverReport(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("startDate")
    val startDate: String = "",
    @SerialName("endDate")
    val endDate: String = "",
    /** Overall turnover rate for the period */
    @SerialName("averageTurnoverRate")
    val averageTurnoverRate: Double = 0.0,
    /** Turnover breakdown by product category */
    @SerialName("categories")
    val categories: List<CategoryPerformance> = emptyList(),
    @SerialName("generatedAt")
    val generatedAt: String = "",
    /** Days of inventory on hand */
    @SerialName("daysOfInventory")
    val daysOfInventory: Double = 0.0,
    /** Total value of goods sold during the period */
    @SerialName("totalSalesValue")
    val totalSalesValue: Double = 0.0,
    /** Average inventory value during the period */
    @SerialName("averageInventoryValue")
    val averageInventoryValue: Double = 0.0,
    /** Count of fast-moving products */
    @SerialName("fastMovingCount")
    val fastMovingCount: Int = 0,
    /** Count of slow-moving products */
    @SerialName("slowMovingCount")
    val slowMovingCount: Int = 0,
    /** Count of dead stock products */
    @SerialName("deadStockCount")
    val deadStockCount: Int = 0
)
