package com.seldaro.core.feature.catalog.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/** One item of the public catalog. */
@Serializable
data class PublicCatalogItem(
    val productId: String = "",
    val name: String = "",
    val note: String = "",
    /** Encoded and decoded through [MoneySerializer]. */
    @Serializable(with = MoneySerializer::class)
    val price: Money = Money.ZERO,
    val hasPrice: Int = 1,
)
