/*
 * Holds one sold product line as a serializable record, combining who and where the sale happened
 * (user, business, store, product, bar code, customer and vehicle details), how it was paid, the
 * quantity, and the money amounts: price, discount, the several tax parts, total tax and final
 * price. The class does not compute finalPrice or tax from price, quantity or the tax parts.
 * Whatever code builds the record decides how those amounts relate.
 */
package com.seldaro.core.feature.payment.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional and decodes a
 * missing one to that declared default. Each Money amount passes through MoneySerializer. Each
 * SerialName repeats its property name, so renaming a Kotlin property keeps its JSON key
 * unchanged.
 */
@Serializable
data class PaymentItem(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("barCode")
    val barCode: String = "",
    @SerialName("isDeleted")
    val isDeleted:Int = 0,
    @SerialName("customerName")
    val customerName: String = "",
    @SerialName("customerMobile")
    val customerMobile: String = "",
    @SerialName("vehicleNumber")
    val vehicleNumber: String = "",
    @SerialName("productName")
    val productName: String = "",
    @SerialName("paymentMode")
    val paymentMode: String = "",
    @SerialName("quantity")
    val quantity: Int = 0,
    @Serializable(with = MoneySerializer::class)
    @SerialName("price")
    val price: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("discount")
    val discount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("sgst")
    val sgst: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("cgst")
    val cgst: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("igst")
    val igst: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("cess")
    val cess: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("vat")
    val vat: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("tax")
    val tax: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("finalPrice")
    val finalPrice: Money = Money.ZERO,
    @SerialName("saleDate")
    val saleDate: String = "",
    @SerialName("saleTime")
    val saleTime: Long = 0L
) :
    BaseDataClass()
