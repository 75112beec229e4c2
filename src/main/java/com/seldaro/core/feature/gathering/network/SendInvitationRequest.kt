/*
 * Pairs an invitation id with the InviteChannel to send it through, as serializable data.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.InviteChannel
import kotlinx.serialization.Serializable

@Serializable
data class SendInvitationRequest(
    val invitationId: String,
    val channel: InviteChannel,
)
