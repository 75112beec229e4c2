/*
 * Three sync job kinds for kotlinx.serialization; @SerialName pins each constant's serialized
 * string to its current name.
 */
package com.seldaro.core.feature.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Sync JobType Enum ─────────────────────────────────────────────────────────

@Serializable
enum class SyncJobType {
    @SerialName("FULL") FULL,
    @SerialName("INCREMENTAL") INCREMENTAL,
    @SerialName("WEBHOOK") WEBHOOK,
}
