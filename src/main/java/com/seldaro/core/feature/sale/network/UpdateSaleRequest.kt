/*
 * Carries the fields of a sale update as one serializable value: identifiers, customer and product
 * details, quantity, money amounts, tax rates with their computed values, and payment allocations.
 * Every money amount is encoded through MoneySerializer, while tax rates stay plain nullable
 * doubles.
 */
package com.seldaro.core.feature.sale.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.sale.model.PaymentAllocation
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input that omits any field. Under the default
 * Json settings, fields equal to their defaults are left out when encoding. A null rate or
 * quantity stays distinct from a zero amount. The tax calculation type falls back to "EXCLUSIVE"
 * when absent.
 */
@Serializable
data class UpdateSaleRequest(
    val id: String = "",
    val userId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val invoiceId: String = "",
    val productId: String = "",
    val inventoryId: String = "",
    val barCode: String = "",
    val customerName: String = "",
    val customerId: String = "",
    val customerMobile: String = "",
    val vehicleNumber: String = "",
    val productName: String = "",
    val paymentMode: String = "",
    val quantity: Int? = null,
    @Serializable(with = MoneySerializer::class) val price: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val salePrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val discount: Money = Money.ZERO,
    val sgst: Double? = null,
    val cgst: Double? = null,
    val igst: Double? = null,
    val cess: Double? = null,
    val vat: Double? = null,
    @Serializable(with = MoneySerializer::class) val sgstValue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val cgstValue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val igstValue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val cessValue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val vatValue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val tax: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val finalPrice: Money = Money.ZERO,
    val saleDate: String = "",
    val saleTime: Long? = null,
    val employeeId: String = "",
    val taxCalculationType: String = "EXCLUSIVE",
    val parkStatus: String = "",
    val payments: List<PaymentAllocation> = emptyList()
)
