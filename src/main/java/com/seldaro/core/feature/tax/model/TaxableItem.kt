/*
 * Describes one priced line item, with its quantity, HSN code and tax rate, as a serializable
 * record.
 */
package com.seldaro.core.feature.tax.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so JSON that lacks a key still decodes, giving quantity 1, a zero
 * price or rate, or empty strings.
 */
@Serializable
data class TaxableItem(
    @SerialName("productId")
    val productId: String = "",
    @SerialName("quantity")
    val quantity: Int = 1,
    @Serializable(with = MoneySerializer::class)
    @SerialName("unitPrice")
    val unitPrice: Money = Money.ZERO,
    @SerialName("hsnCode")
    val hsnCode: String = "",
    @SerialName("taxRate")
    val taxRate: Double = 0.0,
)
