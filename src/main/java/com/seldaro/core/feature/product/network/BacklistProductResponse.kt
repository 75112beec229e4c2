/*
 * Serializable response holding status and message strings; either key missing from the JSON
 * deserializes as an empty string.
 */
package com.seldaro.core.feature.product.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BacklistProductResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
