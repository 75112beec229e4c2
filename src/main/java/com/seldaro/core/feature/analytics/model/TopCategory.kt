package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class TopCategory(
    val categoryId: String = "",
    val categoryName: String = "",
    val orderCount: Int = 0,
    @Serializable(with = MoneySerializer::class) val revenue: Money = Money.ZERO,
)
