/*
 * Same status-and-message shape as BacklistProductResponse; absent JSON keys fall back to empty
 * strings through the constructor defaults.
 */
package com.seldaro.core.feature.product.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlacklistProductResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
