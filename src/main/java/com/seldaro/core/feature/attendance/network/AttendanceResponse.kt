/*
 * Models the JSON reply for an attendance call: status, message, event and optional payload.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty strings or a null payload.
 */
@Serializable
data class AttendanceResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: AttendancePayload? = null
)
