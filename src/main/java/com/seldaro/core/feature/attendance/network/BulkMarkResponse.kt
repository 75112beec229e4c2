/*
 * Holds a bulk-mark reply; every field has a default, so missing keys still decode, leaving status
 * empty and message or payload null.
 */
package com.seldaro.core.feature.attendance.network

import com.seldaro.core.feature.attendance.model.Attendance
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BulkMarkResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null,
    @SerialName("payload")
    val payload: List<Attendance>? = null
)
