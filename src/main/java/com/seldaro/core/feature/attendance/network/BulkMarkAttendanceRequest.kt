/*
 * Bundles several attendance create requests with the marker's identity and role into one
 * serializable body under fixed JSON keys.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BulkMarkAttendanceRequest(
    @SerialName("attendances")
    val attendances: List<CreateAttendanceRequest>,
    @SerialName("markedBy")
    val markedBy: String,
    @SerialName("markedByRole")
    val markedByRole: String
)
