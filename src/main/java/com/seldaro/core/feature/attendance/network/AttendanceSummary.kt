package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.Serializable

/**
 * Day counts and hours over a period; every field defaults to zero.
 */
@Serializable
data class AttendanceSummary(
    val totalDays: Int = 0,
    val presentDays: Int = 0,
    val absentDays: Int = 0,
    val lateDays: Int = 0,
    val halfDays: Int = 0,
    val leaveDays: Int = 0,
    val totalHours: Double = 0.0,
    val overtimeHours: Double = 0.0,
)
