/*
 * Holds one attendee's check-in for a gathering and event as serializable data; method defaults to
 * QR_SCAN and headCount to zero.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

@Serializable
data class ScanCheckInRequest(
    val gatheringId: String,
    val eventId: String,
    val attendeeId: String,
    val method: String = "QR_SCAN",
    val headCount: Int = 0,
)
