/*
 * Holds the body of a product price update as a kotlinx.serialization data class. It carries the
 * product and business ids, an HSN code, an Int tax-included flag, per-kind tax rates as nullable
 * Doubles, and six Money amounts. Each Money amount is encoded and decoded through
 * MoneySerializer.
 */
package com.seldaro.core.feature.product.network

import com.seldaro.core.feature.currency.model.Currency
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is missing. Absent strings
 * become empty, absent rates and currency become null, and absent amounts become Money.ZERO.
 */
@Serializable
data class UpdateProductPriceRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("hsn")
    val hsn: String = "",
    @SerialName("taxIncluded")
    val taxIncluded: Int? = null,
    @SerialName("sgst")
    val sgst: Double? = null,
    @SerialName("cgst")
    val cgst: Double? = null,
    @SerialName("igst")
    val igst: Double? = null,
    @SerialName("cess")
    val cess: Double? = null,
    @SerialName("vat")
    val vat: Double? = null,
    @SerialName("otherTax")
    val otherTax: Double? = null,
    @Serializable(with = MoneySerializer::class)
    @SerialName("discount")
    val discount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("mrp")
    val mrp: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("salePrice")
    val salePrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("price")
    val price: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("costPrice")
    val costPrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("finalPrice")
    val finalPrice: Money = Money.ZERO,
    @SerialName("tax")
    val tax: Double? = null,
    @SerialName("currency")
    val currency: Currency? = null
)
