/*
 * Decoded status, error and message reply; any JSON field that is missing falls back to an empty
 * string.
 */
package com.seldaro.core.feature.inventory.offer.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteOfferResponse(
    val status: String = "",
    @SerialName("Error") val error: String = "",
    val message: String = "",
)
