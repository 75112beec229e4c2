package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sales breakdown for a single sales channel.
 */
@Serializable
data class ChannelSales(
    @SerialName("channel")
    val channel: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("revenue")
    val revenue: Money = Money.ZERO,
    @SerialName("orderCount")
    val orderCount: Int = 0,
    @SerialName("percentage")
    val percentage: Double = 0.0
)
