/*
 * Server reply holding a status, an optional message and an optional attendance payload.
 */
package com.seldaro.core.feature.attendance.network

import com.seldaro.core.feature.attendance.model.Attendance
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let decoding succeed when any of the three keys is absent.
 */
@Serializable
data class RegularizeAttendanceResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null,
    @SerialName("payload")
    val payload: Attendance? = null
)
