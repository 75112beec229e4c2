package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.Serializable

/**
 * Checks out of the attendance record [attendanceId]; location and photo as for check-in.
 */
@Serializable
data class CheckOutRequest(
    val attendanceId: String,
    val userId: String,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val address: String = "",
    val photoUrl: String = "",
    val notes: String = "",
)
