package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

/** Hands OWNER of a gathering to another member. */
@Serializable
data class TransferOwnershipRequest(
    val gatheringId: String,
    val toUserId: String,
)
