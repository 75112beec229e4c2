package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

/** Asks for a gathering's roster. */
@Serializable
data class MembersRequest(val gatheringId: String)
