/*
 * Holds the status and message returned after a warehouse deletion; kotlinx.serialization fills
 * either field with its default when absent.
 */
package com.seldaro.core.feature.inventory.warehouse.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteWarehouseResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
