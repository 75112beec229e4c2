/*
 * Serializable payload pairing one gathering id with the list of invitation requests to create.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the wire keys, so renaming a property leaves them unchanged.
 */
@Serializable
data class BulkCreateInvitationsRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("invitations")
    val invitations: List<CreateInvitationRequest>
)
