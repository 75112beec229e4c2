/*
 * Describes a delivery zone for kotlinx.serialization; every property has a default, so input
 * lacking a field still decodes.
 */
package com.seldaro.core.feature.shipping.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryZone(
    @SerialName("name") val name: String = "",
    @SerialName("radiusKm") val radiusKm: Double = 0.0,
    @Serializable(with = MoneySerializer::class) @SerialName("fee") val fee: Money = Money.ZERO,
    @SerialName("estimatedMinutes") val estimatedMinutes: Int = 0
)
