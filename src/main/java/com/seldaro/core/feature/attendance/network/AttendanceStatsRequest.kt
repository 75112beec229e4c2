/*
 * Request body for attendance statistics over a date range, serialized under the listed keys.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * businessId, startDate and endDate lack defaults, so they must be supplied; userId and storeId
 * default to empty.
 */
@Serializable
data class AttendanceStatsRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("startDate")
    val startDate: String,
    @SerialName("endDate")
    val endDate: String
)
