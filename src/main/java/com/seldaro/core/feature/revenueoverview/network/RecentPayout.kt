package com.seldaro.core.feature.revenueoverview.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Recent merchant payout payload. */
@Serializable
public data class RecentPayout(
    @SerialName("businessId") val businessId: String = "",
    @SerialName("merchantName") val merchantName: String = "",
    @SerialName("amountPaise") val amountPaise: Long = 0L,
    @SerialName("status") val status: String = "",
    @SerialName("createdAt") val createdAt: String = "",
)
