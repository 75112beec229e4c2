/*
 * Serializable request holding one warehouse id under the JSON key "id", defaulted when not set.
 */
package com.seldaro.core.feature.inventory.warehouse.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveWarehouseRequest(@SerialName("id") val id: String = "")
