/*
 * Holds the fields sent to create one inventory batch, as a kotlinx.serialization class whose JSON
 * keys are fixed by @SerialName, so renaming a Kotlin property does not change the wire format.
 * Both prices are encoded through MoneySerializer instead of the default encoding.
 */
package com.seldaro.core.feature.inventory.batch.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts a body missing any key: ids and text become
 * empty strings, dates and quantity 0, prices Money.ZERO and status ACTIVE.
 */
@Serializable
data class CreateInventoryBatchRequest(
    @SerialName("inventoryId")
    val inventoryId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("batchNumber")
    val batchNumber: String = "",
    @SerialName("manufacturingDate")
    val manufacturingDate: Long = 0,
    @SerialName("expiryDate")
    val expiryDate: Long = 0,
    @SerialName("quantity")
    val quantity: Long = 0,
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
    val receivedDate: Long = 0,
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
