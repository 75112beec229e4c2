/*
 * Holds one product's price record as a kotlinx.serialization data class, with tax figures as
 * plain doubles, money amounts encoded through MoneySerializer, and currency, business and user
 * identifiers as strings. Every constructor property has a default, so decoding input that lacks a
 * key fills in zero amounts or empty strings instead of failing on it.
 */
package com.seldaro.core.feature.product.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each encoded key is the same as its property name, and only the Money fields use a custom
 * serializer.
 */
@Serializable
data class ProductPrice(

    @SerialName("hsn")
    val hsn: String = "",
    @SerialName("taxIncluded")
    val taxIncluded: Int = 0,

    // taxes
    @SerialName("sgst")
    val sgst: Double = 0.0,
    @SerialName("cgst")
    val cgst: Double = 0.0,
    @SerialName("igst")
    val igst: Double = 0.0,
    @SerialName("cess")
    val cess: Double = 0.0,
    @SerialName("vat")
    val vat: Double = 0.0,
    @SerialName("otherTax")
    val otherTax: Double = 0.0,

    // ---- MONEY ----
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

    // tax rate (%)
    @SerialName("tax")
    val tax: Double = 0.0,

    // currency meta
    @SerialName("currencyId")
    val currencyId: String = "",
    @SerialName("currencySymbol")
    val currencySymbol: String = "",
    @SerialName("currencyCode")
    val currencyCode: String = "",

    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("userId")
    val userId: String = ""

) : BaseDataClass() {
    // This getter has no backing field, so it is not encoded and always equals tax; for example, a
    // copy made with tax = 18.0 reports 18.0 here.
    val taxRatePercent: Double
        get() = tax
}
