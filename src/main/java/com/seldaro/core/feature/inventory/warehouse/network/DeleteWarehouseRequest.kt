/*
 * Serializes one warehouse id under the key id, defaulting to empty.
 */
package com.seldaro.core.feature.inventory.warehouse.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteWarehouseRequest(
    @SerialName("id") val id:  String = ""
)
