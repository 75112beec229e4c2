/*
 * Holds one business's customer analytics for one reporting period as a single serializable value:
 * customer counts, averages, churn and retention rates, and lists of segments, RFM groups, trends,
 * top customers and cohorts.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input with any key missing,
 * and a no-argument instance is all zeros and empty lists; avgLifetimeValue is encoded through
 * MoneySerializer.
 */
@Serializable
data class CustomerAnalytics(
    val businessId: String = "",
    val period: String = "THIS_MONTH",
    val totalCustomers: Int = 0,
    val activeCustomers: Int = 0,
    val atRiskCustomers: Int = 0,
    val churnedCustomers: Int = 0,
    @Serializable(with = MoneySerializer::class) val avgLifetimeValue: Money = Money.ZERO,
    val avgPurchaseFrequency: Double = 0.0,
    val avgDaysBetweenPurchases: Double = 0.0,
    val churnRate: Double = 0.0,
    val retentionRate: Double = 0.0,
    val customerSegments: List<CustomerSegmentBreakdown> = emptyList(),
    val rfmDistribution: List<RfmSegment> = emptyList(),
    val ltvTrend: List<TrendPoint> = emptyList(),
    val acquisitionTrend: List<TrendPoint> = emptyList(),
    val topCustomers: List<CustomerSummary> = emptyList(),
    val cohortRetention: List<CohortRow> = emptyList(),
    val generatedAt: String = "",
)
