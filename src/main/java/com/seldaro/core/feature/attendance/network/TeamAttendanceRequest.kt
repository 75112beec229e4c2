/*
 * Carries the body of a team-attendance query scoped by business, manager and date.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only storeId has a default, so the other fields must be supplied.
 */
@Serializable
data class TeamAttendanceRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("managerId")
    val managerId: String,
    @SerialName("attendanceDate")
    val attendanceDate: String,
)
