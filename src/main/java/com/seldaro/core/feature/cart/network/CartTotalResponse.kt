/*
 * Decodes a cart total and item count from JSON, reading the total through MoneySerializer; absent
 * keys default to Money.ZERO and zero items.
 */
package com.seldaro.core.feature.cart.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class CartTotalResponse(
    @Serializable(with = MoneySerializer::class)
    @SerialName("total")
    val total: Money = Money.ZERO,
    @SerialName("itemCount")
    val itemCount: Long = 0
)
