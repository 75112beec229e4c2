/*
 * Holds one event's check-in counts, as invitees and as heads, along with the recent check-ins,
 * decoded from a serialized payload; every field has a default, so any missing key still decodes.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.CheckIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each wire key is fixed by its SerialName, so renaming a property doesn't change the key.
 */
@Serializable
data class CheckInStats(
    @SerialName("eventId") val eventId: String = "",
    @SerialName("totalInvited") val totalInvited: Int = 0,
    @SerialName("checkedIn") val checkedIn: Int = 0,
    @SerialName("pending") val pending: Int = 0,
    @SerialName("invitedHeads") val invitedHeads: Int = 0,
    @SerialName("checkedInHeads") val checkedInHeads: Int = 0,
    @SerialName("pendingHeads") val pendingHeads: Int = 0,
    @SerialName("recentCheckIns") val recentCheckIns: List<CheckIn> = emptyList(),
)
