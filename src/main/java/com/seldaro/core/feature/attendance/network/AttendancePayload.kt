/*
 * Models an attendance response body for kotlinx serialization, in which every field is optional.
 */
package com.seldaro.core.feature.attendance.network

import com.seldaro.core.feature.attendance.model.Attendance
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to their null defaults, so callers must check which field arrived.
 */
@Serializable
data class AttendancePayload(
    val attendance: Attendance? = null,
    val attendances: List<Attendance>? = null,
    val summary: AttendanceSummary? = null,
    val count: Int? = null,
    val csvData: String? = null,
)
