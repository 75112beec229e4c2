package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to retrieve role audit history for a gathering
 */
@Serializable
data class RoleAuditRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50
)
