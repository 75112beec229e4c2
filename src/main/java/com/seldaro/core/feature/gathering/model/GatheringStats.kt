/*
 * Serializable snapshot of gathering counts, where each JSON key equals its property name.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every count defaults to 0, so keys absent from the input decode as zero, and no check ties the
 * attendee subtotals to totalAttendees.
 */
@Serializable
data class GatheringStats(
    @SerialName("totalAttendees")
    val totalAttendees: Int = 0,
    @SerialName("confirmedAttendees")
    val confirmedAttendees: Int = 0,
    @SerialName("declinedAttendees")
    val declinedAttendees: Int = 0,
    @SerialName("pendingAttendees")
    val pendingAttendees: Int = 0,
    @SerialName("totalPhotos")
    val totalPhotos: Int = 0,
    @SerialName("totalEvents")
    val totalEvents: Int = 0,
    @SerialName("checkedInToday")
    val checkedInToday: Int = 0
)
