/*
 * Response body for a supplier deletion; a status or message absent from the JSON deserializes as
 * an empty string.
 */
package com.seldaro.core.feature.inventory.supplier.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteSupplierResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
)
