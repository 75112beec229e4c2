/*
 * Request body naming an attendance record, its corrected check-in and check-out times, a reason
 * and the requester.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so encoding always writes all five keys.
 */
@Serializable
data class RegularizeAttendanceRequest(
    @SerialName("attendanceId")
    val attendanceId: String,
    @SerialName("checkInTime")
    val checkInTime: String,
    @SerialName("checkOutTime")
    val checkOutTime: String,
    @SerialName("reason")
    val reason: String,
    @SerialName("requestedBy")
    val requestedBy: String
)
