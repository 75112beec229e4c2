/*
 * Decodes a reply made of status and message strings; either field defaults to empty when absent.
 */
package com.seldaro.core.feature.variant.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteProductVariantResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
