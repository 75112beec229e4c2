/*
 * Serializable payload naming the attendee to remove from a seating's numbered table.
 */
package com.seldaro.core.feature.gathering.feature.seating.network

import kotlinx.serialization.Serializable

@Serializable
data class UnassignAttendeeRequest(val seatingId: String, val tableNumber: Int, val attendeeId: String)
