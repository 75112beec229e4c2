/*
 * Request body carrying the id of the supplier to delete, serialized under the JSON key id.
 */
package com.seldaro.core.feature.inventory.supplier.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteSupplierRequest(
    @SerialName("id")
    val id: String = "",
)
