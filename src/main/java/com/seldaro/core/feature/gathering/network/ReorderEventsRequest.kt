/*
 * Module-internal request body that sends a gathering ID with a list of event IDs; the JSON array
 * keeps the list's element order.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ReorderEventsRequest(
    @SerialName("gatheringId") val gatheringId: String,
    @SerialName("eventIds") val eventIds: List<String>,
)
