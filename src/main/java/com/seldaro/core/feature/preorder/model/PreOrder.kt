package com.seldaro.core.feature.preorder.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A customer's pre-order of a product not yet in stock, as CreatePreOrderRequest places it, with
 * its status; a pre-order without status reads as PENDING.
 */
@Serializable
data class PreOrder(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("customerId")
    val customerId: String = "",
    @SerialName("quantity")
    val quantity: Int = 1,
    @SerialName("expectedDate")
    val expectedDate: String = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("depositAmount")
    val depositAmount: Money = Money.ZERO,
    @SerialName("depositPaid")
    val depositPaid: Boolean = false,
    @SerialName("productName")
    val productName: String = "",
    @SerialName("customerName")
    val customerName: String = "",
    @SerialName("customerEmail")
    val customerEmail: String = "",
    @SerialName("notes")
    val notes: String = "",
    @SerialName("status")
    val status: PreOrderStatus = PreOrderStatus.PENDING,
) : BaseDataClass()
