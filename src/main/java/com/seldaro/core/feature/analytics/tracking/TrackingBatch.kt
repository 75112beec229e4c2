/*
 * Wraps tracking events in one serializable batch object under the JSON key "events".
 */
package com.seldaro.core.feature.analytics.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If "events" is absent when decoding, the batch gets an empty list.
 */
@Serializable
data class TrackingBatch(
    @SerialName("events")
    val events: List<TrackingEvent> = emptyList(),
)
