/*
 * Holds the data for creating a product bundle as a kotlinx.serialization request body: ids,
 * descriptive text, bundle items and pricing. Every property has a default, so the class can be
 * built in code without every field, and decoding JSON does not fail when a key is missing.
 */
package com.seldaro.core.feature.bundle.network

import com.seldaro.core.feature.bundle.model.BundleItem
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName equals its property name, so renaming a property keeps the JSON key unchanged.
 * The three Money fields are encoded with MoneySerializer. Dates are plain strings with no format
 * checked here, and no link between the price and discount fields is computed or enforced.
 */
@Serializable
data class CreateProductBundleRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("fileUrl")
    val fileUrl: String = "",
    @SerialName("items")
    val items: List<BundleItem> = emptyList(),
    @Serializable(with = MoneySerializer::class)
    @SerialName("totalMrp")
    val totalMrp: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("bundlePrice")
    val bundlePrice: Money = Money.ZERO,
    @SerialName("discountPercent")
    val discountPercent: Double = 0.0,
    @Serializable(with = MoneySerializer::class)
    @SerialName("discountAmount")
    val discountAmount: Money = Money.ZERO,
    @SerialName("currencyCode")
    val currencyCode: String = "",
    @SerialName("currencySymbol")
    val currencySymbol: String = "",
    @SerialName("isActive")
    val isActive: Boolean = true,
    @SerialName("startDate")
    val startDate: String = "",
    @SerialName("endDate")
    val endDate: String = ""
)
