/*
 * Models one shipping option as a kotlinx-serializable value whose fee is encoded through
 * MoneySerializer.
 */
package com.seldaro.core.feature.shipping.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input lacking any key still decodes, with isEnabled becoming
 * true and fee becoming Money.ZERO.
 */
@Serializable
data class ShippingMethod(
    @SerialName("name")
    val name: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("fee")
    val fee: Money = Money.ZERO,
    @SerialName("estimatedDays")
    val estimatedDays: Int = 0,
    @SerialName("isEnabled")
    val isEnabled: Boolean = true,
)
