/*
 * Models the JSON reply to a barcode update; every field has a default, so missing keys decode as
 * empty strings or a null payload.
 */
package com.seldaro.core.feature.inventory.barCode.network

import com.seldaro.core.feature.inventory.barCode.model.BarCode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateBarcodeResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: BarCode? = null
)
