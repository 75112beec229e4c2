/*
 * Holds the serializable request for inviting a co-organizer to the gathering named by
 * gatheringId.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.InviteChannel
import kotlinx.serialization.Serializable

/**
 * Only gatheringId is required; recipient fields default to empty strings and the channel to LINK.
 */
@Serializable
data class InviteCoOrganizerRequest(
    val gatheringId: String,
    val recipientName: String = "",
    val recipientPhone: String = "",
    val recipientEmail: String = "",
    val channel: InviteChannel = InviteChannel.LINK,
)
