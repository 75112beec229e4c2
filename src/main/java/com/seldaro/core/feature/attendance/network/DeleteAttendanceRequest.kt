package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.Serializable

/**
 * Both fields are required, as for DeleteShiftRequest.
 */
@Serializable
data class DeleteAttendanceRequest(
    val attendanceId: String,
    val deletedBy: String,
)
