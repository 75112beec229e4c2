/*
 * Models a product bundle deletion reply, decoded by kotlinx.serialization.
 */
package com.seldaro.core.feature.bundle.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as empty strings, and the error field reads the JSON key Error.
 */
@Serializable
data class DeleteProductBundleResponse(
    val status: String = "",
    @SerialName("Error") val error: String = "",
    val message: String = "",
)
