/*
 * Serializable reply holding status and message strings; defaults let either be absent when
 * decoding.
 */
package com.seldaro.core.feature.inventory.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteBarcodeResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
