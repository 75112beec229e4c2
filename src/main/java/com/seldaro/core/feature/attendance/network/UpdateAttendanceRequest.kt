package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.Serializable

/**
 * Updates the record [attendanceId]; null fields are left unchanged.
 */
@Serializable
data class UpdateAttendanceRequest(
    val attendanceId: String,
    val checkInTime: String? = null,
    val checkOutTime: String? = null,
    val status: String? = null,
    val notes: String? = null,
    val updatedBy: String = "",
)
