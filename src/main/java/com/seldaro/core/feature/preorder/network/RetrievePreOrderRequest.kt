/*
 * Serializable request body holding one preOrderId, which defaults to an empty string.
 */
package com.seldaro.core.feature.preorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RetrievePreOrderRequest(
    @SerialName("preOrderId")
    val preOrderId: String = ""
)
