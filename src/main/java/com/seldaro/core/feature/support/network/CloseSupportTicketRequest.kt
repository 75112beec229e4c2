/*
 * Serializable payload with an id, a business id and a satisfaction rating that falls back to zero
 * when the rating is absent while decoding.
 */
package com.seldaro.core.feature.support.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CloseSupportTicketRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("satisfactionRating")
    val satisfactionRating: Int = 0
)
