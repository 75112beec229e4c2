package com.seldaro.core.feature.inventory.purchaseorder.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One line of a new purchase order; unitPrice goes through MoneySerializer. Missing fields decode
 * to empty strings and zero.
 */
@Serializable
data class CreatePurchaseOrderItemRequest(
    @SerialName("inventoryId")
    val inventoryId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("productName")
    val productName: String = "",
    @SerialName("quantity")
    val quantity: Int = 0,
    @Serializable(with = MoneySerializer::class)
    @SerialName("unitPrice")
    val unitPrice: Money = Money.ZERO
)
