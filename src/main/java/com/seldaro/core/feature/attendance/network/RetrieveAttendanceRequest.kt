package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.Serializable

/**
 * Only businessId is required; the other filters default empty (no filter).
 */
@Serializable
data class RetrieveAttendanceRequest(
    val businessId: String,
    val storeId: String = "",
    val userId: String = "",
    val attendanceDate: String = "",
    val status: String = "",
)
