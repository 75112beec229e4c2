package com.seldaro.core.feature.address.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DeleteAddressResponse
 *
 * Represents the response returned after deleting an address.
 *
 * @property status Response status
 * @property message Human-readable message returned by the server
 */
@Serializable
data class DeleteAddressResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
