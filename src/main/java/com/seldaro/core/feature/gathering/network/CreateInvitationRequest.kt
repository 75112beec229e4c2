/*
 * Defines the serializable request body for creating an invitation to a gathering, identified by
 * gatheringId.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only gatheringId is required; recipient fields default to empty strings and eventIds to an empty
 * list, and the explicit SerialName values keep the wire keys fixed if properties are renamed.
 */
@Serializable
data class CreateInvitationRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("recipientName")
    val recipientName: String = "",
    @SerialName("recipientPhone")
    val recipientPhone: String = "",
    @SerialName("recipientEmail")
    val recipientEmail: String = "",
    @SerialName("eventIds")
    val eventIds: List<String> = emptyList()
)
