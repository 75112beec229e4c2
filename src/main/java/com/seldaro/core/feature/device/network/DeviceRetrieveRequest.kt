package com.seldaro.core.feature.device.network

import kotlinx.serialization.Serializable

// ── Request DTOs ─────────────────────────────────────────────────────────────

@Serializable
data class DeviceRetrieveRequest(
    val userId: String,
    val businessId: String = "",
    val deviceId: String = "",
    val fcmToken: String = ""
)
