/*
 * Holds one hour's sales totals as a serializable record, where both money fields go through
 * MoneySerializer and any missing field decodes to zero.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * avgOrderValue is stored as given, and nothing here checks that it equals revenue divided by
 * orderCount.
 */
@Serializable
data class HourlySales(
    @SerialName("hour") val hour: Int = 0,
    @SerialName("revenue") @Serializable(with = MoneySerializer::class) val revenue: Money = Money.ZERO,
    @SerialName("orderCount") val orderCount: Int = 0,
    @SerialName("avgOrderValue") @Serializable(with = MoneySerializer::class) val avgOrderValue: Money = Money.ZERO,
)
