/*
 * Describes the JSON body for updating a product variant with kotlinx.serialization: @SerialName
 * fixes each wire key, and MoneySerializer encodes the three Money prices.
 */
package com.seldaro.core.feature.variant.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.variant.model.VariantOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an instance can be built or decoded with only some fields set.
 * Quantity, weight, isActive and position default to null, while strings default to empty, options
 * to an empty list and prices to Money.ZERO.
 */
@Serializable
data class UpdateProductVariantRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("sku")
    val sku: String = "",
    @SerialName("barcode")
    val barcode: String = "",
    @SerialName("options")
    val options: List<VariantOption> = emptyList(),

    @Serializable(with = MoneySerializer::class)
    @SerialName("price")
    val price: Money = Money.ZERO,

    @Serializable(with = MoneySerializer::class)
    @SerialName("compareAtPrice")
    val compareAtPrice: Money = Money.ZERO,

    @Serializable(with = MoneySerializer::class)
    @SerialName("costPrice")
    val costPrice: Money = Money.ZERO,

    @SerialName("quantity")
    val quantity: Long? = null,
    @SerialName("imageUrl")
    val imageUrl: String = "",
    @SerialName("weight")
    val weight: Double? = null,
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("position")
    val position: Int? = null,
)
