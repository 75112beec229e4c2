/*
 * Holds the data for creating one attendance record as a kotlinx.serialization body, and each JSON
 * key matches its property name.
 */
package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * checkOutTime and notes default to empty strings and type to REGULAR, so a check-in-only request
 * still needs the user, business, store, date, check-in time, status and marker fields.
 */
@Serializable
data class CreateAttendanceRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String,
    @SerialName("attendanceDate")
    val attendanceDate: String,
    @SerialName("checkInTime")
    val checkInTime: String,
    @SerialName("checkOutTime")
    val checkOutTime: String = "",
    @SerialName("status")
    val status: String,
    @SerialName("type")
    val type: String = "REGULAR",
    @SerialName("notes")
    val notes: String = "",
    @SerialName("markedBy")
    val markedBy: String,
    @SerialName("markedByRole")
    val markedByRole: String
)
