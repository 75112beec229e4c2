/*
 * Request body that names the transfer order to ship by its id.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ShipTransferOrderRequest(
    @SerialName("id")
    val id: String = "",
)
