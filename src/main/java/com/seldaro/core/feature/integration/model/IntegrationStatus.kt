/*
 * Lists six integration states for kotlinx.serialization; each @SerialName equals the constant
 * name, so the encoded text matches the Kotlin name.
 */
package com.seldaro.core.feature.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Integration Status Enum ───────────────────────────────────────────────────

@Serializable
enum class IntegrationStatus {
    @SerialName("PENDING") PENDING,
    @SerialName("ACTIVE") ACTIVE,
    @SerialName("PAUSED") PAUSED,
    @SerialName("ERROR") ERROR,
    @SerialName("EXPIRED") EXPIRED,
    @SerialName("DISCONNECTED") DISCONNECTED,
}
