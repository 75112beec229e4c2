/*
 * Five sync job states, serialized by kotlinx.serialization under their own names; @SerialName
 * keeps that text fixed if a constant is renamed.
 */
package com.seldaro.core.feature.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Sync JobStatus Enum ───────────────────────────────────────────────────────

@Serializable
enum class SyncJobStatus {
    @SerialName("PENDING") PENDING,
    @SerialName("RUNNING") RUNNING,
    @SerialName("COMPLETED") COMPLETED,
    @SerialName("FAILED") FAILED,
    @SerialName("CANCELLED") CANCELLED,
}
