/*
 * Serializable payload with one field, serialized under the name "id".
 */
package com.seldaro.core.feature.inventory.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteBarcodeRequest(
    @SerialName("id")
    val id: String = ""
)
