/*
 * Serializable request for one page of a ticket's comments; page defaults to 0 and limit to 50.
 */
package com.seldaro.core.feature.support.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveTicketCommentsRequest(
    @SerialName("ticketId")
    val ticketId: String,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50
)
