/*
 * Serializable pre-order status update body; its defaults let missing fields still decode.
 */
package com.seldaro.core.feature.preorder.network

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePreOrderStatusRequest(
    val preOrderId: String = "",
    val status: String = ""
)
