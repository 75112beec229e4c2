/*
 * Serializable response with a status, an optional message and an optional Attendance list; any
 * field missing from the input takes its default.
 */
package com.seldaro.core.feature.attendance.network

import com.seldaro.core.feature.attendance.model.Attendance
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveAttendanceResponse(
    val status: String = "",
    val message: String? = null,
    val payload: List<Attendance>? = null
)
