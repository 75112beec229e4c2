/*
 * Decodes a sync job reply; any absent key falls back to empty text or a null payload.
 */
package com.seldaro.core.feature.integration.network

import com.seldaro.core.feature.integration.model.IntegrationSyncJob
import kotlinx.serialization.Serializable

@Serializable
data class SyncJobResponse(
    val status: String = "",
    val message: String = "",
    val payload: IntegrationSyncJob? = null,
)
