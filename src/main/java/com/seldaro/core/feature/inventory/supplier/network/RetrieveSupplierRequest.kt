/*
 * Request body naming a supplier by id within a business; both fields default to empty strings
 * when not set.
 */
package com.seldaro.core.feature.inventory.supplier.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveSupplierRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("id")
    val id: String = "",
)
