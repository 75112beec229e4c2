/*
 * Serializable payload pairing a sync job's id with its business id.
 */
package com.seldaro.core.feature.integration.network

import kotlinx.serialization.Serializable

@Serializable
data class CancelSyncRequest(
    val jobId: String,
    val businessId: String,
)
