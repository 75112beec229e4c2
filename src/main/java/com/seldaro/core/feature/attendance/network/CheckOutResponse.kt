package com.seldaro.core.feature.attendance.network

import com.seldaro.core.feature.attendance.model.Attendance
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The {status, message, payload} envelope; a missing payload decodes as null.
 */
@Serializable
data class CheckOutResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null,
    @SerialName("payload")
    val payload: Attendance? = null
)
