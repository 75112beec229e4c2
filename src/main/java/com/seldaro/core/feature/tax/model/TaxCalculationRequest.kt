package com.seldaro.core.feature.tax.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that lacks any of these
 * keys, filling in empty strings, an empty item list or Money.ZERO; both Money fields go through
 * MoneySerializer.
 */
@Serializable
data class TaxCalculationRequest(
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId") val storeId: String = "",
    @SerialName("items") val items: List<TaxableItem> = emptyList(),
    @SerialName("shippingAmount") @Serializable(with = MoneySerializer::class) val shippingAmount: Money = Money.ZERO,
    @SerialName("discountAmount") @Serializable(with = MoneySerializer::class) val discountAmount: Money = Money.ZERO,
    @SerialName("customerAddress") val customerAddress: String = "",
)
