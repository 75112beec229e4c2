/*
 * Decoded delete reply: a missing status becomes an empty string, and a missing message becomes
 * null.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteAttendanceResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null
)
