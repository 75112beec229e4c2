/*
 * Holds one business's dashboard analytics for a period as a kotlinx.serialization data class
 * under fixed JSON keys. The two Money fields go through MoneySerializer. The other fields are
 * counts, rates, trend and top-item lists, and string-keyed maps.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts JSON that leaves out any key, and a
 * no-argument instance has period "TODAY", zero money values and empty collections. Because of the
 * SerialName annotations, renaming a property keeps its wire key.
 */
@Serializable
data class DashboardMetrics(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("period")
    val period: String = "TODAY",
    @Serializable(with = MoneySerializer::class)
    @SerialName("totalRevenue")
    val totalRevenue: Money = Money.ZERO,
    @SerialName("totalOrders")
    val totalOrders: Int = 0,
    @Serializable(with = MoneySerializer::class)
    @SerialName("avgOrderValue")
    val avgOrderValue: Money = Money.ZERO,
    @SerialName("totalCustomers")
    val totalCustomers: Int = 0,
    @SerialName("newCustomers")
    val newCustomers: Int = 0,
    @SerialName("returningCustomers")
    val returningCustomers: Int = 0,
    @SerialName("conversionRate")
    val conversionRate: Double = 0.0,
    @SerialName("cartAbandonmentRate")
    val cartAbandonmentRate: Double = 0.0,
    @SerialName("revenueTrend")
    val revenueTrend: List<TrendPoint> = emptyList(),
    @SerialName("orderTrend")
    val orderTrend: List<TrendPoint> = emptyList(),
    @SerialName("topProducts")
    val topProducts: List<TopProduct> = emptyList(),
    @SerialName("topCategories")
    val topCategories: List<TopCategory> = emptyList(),
    @SerialName("revenueByChannel")
    val revenueByChannel: Map<String, Double> = emptyMap(),
    @SerialName("ordersByStatus")
    val ordersByStatus: Map<String, Int> = emptyMap()
)
