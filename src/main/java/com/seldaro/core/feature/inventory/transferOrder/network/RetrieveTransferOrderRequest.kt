/*
 * Request body naming one transfer order by id; a missing id decodes as an empty string.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveTransferOrderRequest(
    @SerialName("id")
    val id: String = ""
)
