/*
 * Defines the JSON body for creating a pre-order; kotlinx.serialization writes each property under
 * an identical key, and a custom serializer converts the deposit amount.
 */
package com.seldaro.core.feature.preorder.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds even when keys are missing. A request with no
 * quantity asks for 1, and one with no deposit gets Money.ZERO, unpaid.
 */
@Serializable
data class CreatePreOrderRequest(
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
)
