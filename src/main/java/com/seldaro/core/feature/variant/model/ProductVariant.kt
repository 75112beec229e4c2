package com.seldaro.core.feature.variant.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One variant of a product, as CreateProductVariantRequest sends it; money fields go through
 * MoneySerializer.
 */
@Serializable
data class ProductVariant(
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
) : BaseDataClass()
