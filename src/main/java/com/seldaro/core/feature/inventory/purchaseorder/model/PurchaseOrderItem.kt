/*
 * Holds one line of a purchase order as a serializable value: the product ordered, its unit and
 * total prices, and how much has been received.
 */
package com.seldaro.core.feature.inventory.purchaseorder.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding accepts input that omits any key; both Money
 * fields are encoded through MoneySerializer, and totalPrice is stored as given, not computed
 * here.
 */
@Serializable
data class PurchaseOrderItem(
    val purchaseOrderId: String = "",
    val inventoryId: String = "",
    val productName: String = "",
    val quantity: Int = 0,
    @Serializable(with = MoneySerializer::class)
    val unitPrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val totalPrice: Money = Money.ZERO,
    val quantityReceived: Int = 0,
    val isFullyReceived: Boolean = false,
    val notes: String = "",
    val productId: String = "",
    val quantityOrdered: Long = 0
) : BaseDataClass()
