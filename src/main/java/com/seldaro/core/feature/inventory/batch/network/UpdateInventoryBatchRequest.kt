/*
 * Holds one inventory batch as a serializable request body, with each property mapped by
 * SerialName to a JSON key of the same name. Both prices go through MoneySerializer instead of the
 * default encoding. The business, store and user identifiers sit in the same flat object as the
 * batch fields.
 */
package com.seldaro.core.feature.inventory.batch.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still works when a key is absent. Strings become
 * empty, status becomes ACTIVE, prices become Money.ZERO, and the dates and quantity become null,
 * which keeps a missing quantity apart from a quantity of 0.
 */
@Serializable
data class UpdateInventoryBatchRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("inventoryId")
    val inventoryId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("batchNumber")
    val batchNumber: String = "",
    @SerialName("manufacturingDate")
    val manufacturingDate: Long? = null,
    @SerialName("expiryDate")
    val expiryDate: Long? = null,
    @SerialName("quantity")
    val quantity: Long? = null,
    @Serializable(with = MoneySerializer::class)
    @SerialName("costPrice")
    val costPrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("sellingPrice")
    val sellingPrice: Money = Money.ZERO,
    @SerialName("supplierId")
    val supplierId: String = "",
    @SerialName("supplierName")
    val supplierName: String = "",
    @SerialName("receivedDate")
    val receivedDate: Long? = null,
    @SerialName("status")
    val status: String = "ACTIVE",
    @SerialName("notes")
    val notes: String = "",

    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = ""
)
