/*
 * Serializable response with a status, a message and a payload of sync jobs; any field missing
 * from decoded input falls back to empty.
 */
package com.seldaro.core.feature.integration.network

import com.seldaro.core.feature.integration.model.IntegrationSyncJob
import kotlinx.serialization.Serializable

@Serializable
data class SyncJobListResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<IntegrationSyncJob> = emptyList(),
)
