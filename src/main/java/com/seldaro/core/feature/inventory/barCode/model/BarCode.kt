package com.seldaro.core.feature.inventory.barCode.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A barcode assigned to a product's inventory, as CreateBarcodeRequest sends it; every field has a
 * default, so missing keys decode to empty strings.
 */
@Serializable
data class BarCode(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("inventoryId")
    val inventoryId: String = "",
    @SerialName("barCode")
    val barCode: String = ""
) : BaseDataClass()
