/*
 * Holds one sale as an immutable, serializable value. It carries the IDs that tie the sale to a
 * user, business, store, customer, product and inventory entry, the customer and product details
 * shown on the sale, and the quantity. Prices, discount, cost, final price and tax amounts are
 * Money values encoded through MoneySerializer, while the sgst, cgst, igst, cess and vat rates are
 * plain Doubles. The class does no arithmetic, so any link between the rates, amounts and totals
 * is up to whoever builds it. Every property has a default, so an instance can be built or decoded
 * from partial data.
 */
package com.seldaro.core.feature.sale.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Clock

@Serializable
data class SaleTransaction(
                                     @SerialName("invoiceId")
                                     val invoiceId: Long = Clock.System.now()
                                         .toEpochMilliseconds(),
                                     @SerialName("userId")
                                     val userId: String = "",
                                     @SerialName("businessId")
                                     val businessId: String = "",
                                     @SerialName("storeId")
                                     val storeId: String = "",
                                     @SerialName("customerId")
                                     val customerId: String = "",
                                     @SerialName("productId")
                                     val productId: String = "",
                                     @SerialName("inventoryId")
                                     val inventoryId: String = "",
                                     @SerialName("barCode")
                                     val barCode: String = "",
                                     @SerialName("isDeleted")
                                     val isDeleted: Int = 0,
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
                                     val quantity: Long = 0,
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("price")
                                     val price: Money = Money.ZERO,
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("salePrice")
                                     val salePrice: Money = Money.ZERO,
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("discount")
                                     val discount: Money = Money.ZERO,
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
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("sgstValue")
                                     val sgstValue: Money = Money.ZERO,
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("cgstValue")
                                     val cgstValue: Money = Money.ZERO,
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("igstValue")
                                     val igstValue: Money = Money.ZERO,
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("cessValue")
                                     val cessValue: Money = Money.ZERO,
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("vatValue")
                                     val vatValue: Money = Money.ZERO,
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("tax")
                                     val tax: Money = Money.ZERO,
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("costPrice")
                                     val costPrice: Money = Money.ZERO,
                                     @Serializable(with = MoneySerializer::class)
                                     @SerialName("finalPrice")
                                     val finalPrice: Money = Money.ZERO,
                                     @SerialName("saleDate")
                                     val saleDate: String = "",
                                     @SerialName("saleTime")
                                     val saleTime: Long = 0
) : BaseDataClass()
