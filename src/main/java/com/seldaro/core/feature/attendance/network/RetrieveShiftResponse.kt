/*
 * Carries a decoded reply made of status text, an optional message and an optional list of Shift
 * entries.
 */
package com.seldaro.core.feature.attendance.network

import com.seldaro.core.feature.attendance.model.Shift
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to these defaults: empty status, null message and null payload.
 */
@Serializable
data class RetrieveShiftResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null,
    @SerialName("payload")
    val payload: List<Shift>? = null,
)
