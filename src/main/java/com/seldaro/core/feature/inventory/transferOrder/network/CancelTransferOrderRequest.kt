/*
 * Serializable payload of an id and a reason, each defaulting to an empty string.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.Serializable

@Serializable
data class CancelTransferOrderRequest(
    val id: String = "",
    val reason: String = ""
)
