package com.seldaro.core.feature.bundle.network

import com.seldaro.core.feature.bundle.model.BundleItem
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Serializable data class in which every property has a default, so kotlinx.serialization can
 * decode input that omits any field, and callers can build it with named arguments. The three
 * Money fields are encoded through MoneySerializer. Only discountPercent and isActive are nullable
 * and default to null; the strings default to empty and the other Money fields to Money.ZERO.
 */
@Serializable
data class UpdateProductBundleRequest(
    val id: String            = "",
    val businessId: String    = "",
    val storeId: String       = "",
    val userId: String        = "",
    val name: String          = "",
    val description: String   = "",
    val fileUrl: String       = "",
    val items: List<BundleItem> = emptyList(),
    @Serializable(with = MoneySerializer::class)
    val totalMrp: Money       = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val bundlePrice: Money    = Money.ZERO,
    val discountPercent: Double?  = null,
    @Serializable(with = MoneySerializer::class)
    val discountAmount: Money = Money.ZERO,
    val currencyCode: String  = "",
    val currencySymbol: String = "",
    val isActive: Boolean?    = null,
    val startDate: String     = "",
    val endDate: String       = "",
)
