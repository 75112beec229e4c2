/*
 * Holds one line of an order as a serializable record: ids and barcode, customer details,
 * quantity, Money amounts for price, discount, tax and final price, the sgst, cgst, igst, cess and
 * vat rates as floats, and the sale date and time.
 */
package com.seldaro.core.feature.order.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the class can be built with no arguments, and
 * kotlinx.serialization treats each field as optional when decoding; the four Money fields are
 * encoded through MoneySerializer.
 */
@Serializable
data class OrderItem(
    val userId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val productId: String = "",
    val barCode: String = "",
    val isDeleted: Int = 0,

    val customerName: String = "",
    val customerMobile: String = "",
    val vehicleNumber: String = "",

    val productName:String="",
    val paymentMode: String = "",
    val quantity: Int = 0,
    @Serializable(with = MoneySerializer::class)
    val price: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val discount: Money = Money.ZERO,

    val sgst: Float = 0f,
    val cgst: Float = 0f,
    val igst: Float = 0f,

    val cess: Float = 0f,
    val vat: Float = 0f,

    @Serializable(with = MoneySerializer::class)
    val tax: Money = Money.ZERO,

    @Serializable(with = MoneySerializer::class)
    val finalPrice: Money= Money.ZERO,

    val saleDate: String = "",
    val saleTime: Long = 0L
) : BaseDataClass()
