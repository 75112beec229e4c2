package com.seldaro.core.feature.analytics.tracking

import kotlinx.serialization.Serializable

/**
 * One tracked event as AnalyticsHandler.track builds it; props hold string values only.
 */
@Serializable
data class TrackingEvent(
    val eventName: String,
    val props: Map<String, String> = emptyMap(),
    val timestamp: Long,
    val userId: String = "",
    val sessionId: String = "",
    val appId: String = "",
    val platform: String = "",
    val appVersion: String = "",
)
