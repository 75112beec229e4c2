/*
 * Request body carrying an id and a sellerId for retrieving a payout account; each field defaults
 * to an empty string.
 */
package com.seldaro.core.feature.payout.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrievePayoutAccountRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("sellerId")
    val sellerId: String = "",
)
