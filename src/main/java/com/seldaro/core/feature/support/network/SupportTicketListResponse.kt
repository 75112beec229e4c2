/*
 * Serializable response wrapping a status, a message and a list of support tickets.
 */
package com.seldaro.core.feature.support.network

import com.seldaro.core.feature.support.model.SupportTicket
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when the server omits any key.
 */
@Serializable
data class SupportTicketListResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<SupportTicket> = emptyList()
)
