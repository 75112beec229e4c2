/*
 * Describes the JSON body for creating one product variant. kotlinx.serialization maps each
 * property to the key named in its SerialName, and the three price fields go through
 * MoneySerializer.
 */
package com.seldaro.core.feature.variant.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.variant.model.VariantOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding JSON that leaves out a key gives that default: empty
 * strings and list, Money.ZERO prices, zero quantity, weight and position, and isActive true.
 */
@Serializable
data class CreateProductVariantRequest(
    @SerialName("productId") val productId: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("sku") val sku: String = "",
    @SerialName("barcode") val barcode: String = "",
    @SerialName("options") val options: List<VariantOption> = emptyList(),
    @SerialName("price") @Serializable(with = MoneySerializer::class) val price: Money = Money.ZERO,
    @SerialName("compareAtPrice") @Serializable(with = MoneySerializer::class) val compareAtPrice: Money = Money.ZERO,
    @SerialName("costPrice") @Serializable(with = MoneySerializer::class) val costPrice: Money = Money.ZERO,
    @SerialName("quantity") val quantity: Long = 0,
    @SerialName("imageUrl") val imageUrl: String = "",
    @SerialName("weight") val weight: Double = 0.0,
    @SerialName("isActive") val isActive: Boolean = true,
    @SerialName("position") val position: Int = 0
)
