/*
 * Serializable body naming, by id, the transfer order to delete.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteTransferOrderRequest(
    val id: String = "",
)
