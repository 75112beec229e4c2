/*
 * Defines a serializable per-customer analytics record whose JSON keys match its property names,
 * with money amounts encoded through MoneySerializer.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking a key still decodes: text fields become empty
 * strings, money fields become Money.ZERO, orderCount becomes 0 and churnRisk becomes "LOW".
 */
@Serializable
data class CustomerSummary(
    @SerialName("customerId") val customerId: String = "",
    @SerialName("name") val name: String = "",
    @SerialName("email") val email: String = "",
    @Serializable(with = MoneySerializer::class) @SerialName("totalSpent") val totalSpent: Money = Money.ZERO,
    @SerialName("orderCount") val orderCount: Int = 0,
    @Serializable(with = MoneySerializer::class) @SerialName("avgOrderValue") val avgOrderValue: Money = Money.ZERO,
    @SerialName("lastOrderDate") val lastOrderDate: String = "",
    @Serializable(with = MoneySerializer::class) @SerialName("lifetimeValue") val lifetimeValue: Money = Money.ZERO,
    @SerialName("churnRisk") val churnRisk: String = "LOW",
)
