/*
 * Holds a serializable revenue summary with four Long money totals, an active-merchant count and
 * lists of MerchantRevenue and RecentPayout entries, read from keys named the same as the
 * properties.
 */
package com.seldaro.core.feature.revenueoverview.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills any absent key with zero or an
 * empty list instead of failing the decode.
 */
@Serializable
data class RevenueOverviewSnapshot(
    @SerialName("totalGmvPaise")
    val totalGmvPaise: Long = 0,
    @SerialName("commissionPaise")
    val commissionPaise: Long = 0,
    @SerialName("mrrPaise")
    val mrrPaise: Long = 0,
    @SerialName("payoutPendingPaise")
    val payoutPendingPaise: Long = 0,
    @SerialName("activeMerchants")
    val activeMerchants: Int = 0,
    @SerialName("topMerchants")
    val topMerchants: List<MerchantRevenue> = emptyList(),
    @SerialName("recentPayouts")
    val recentPayouts: List<RecentPayout> = emptyList(),
)
