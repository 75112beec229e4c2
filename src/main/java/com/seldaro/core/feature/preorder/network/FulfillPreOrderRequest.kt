/*
 * Serializable request body holding a single preOrderId string, encoded under the JSON key
 * preOrderId.
 */
package com.seldaro.core.feature.preorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FulfillPreOrderRequest(
    @SerialName("preOrderId")
    val preOrderId: String = "",
)
