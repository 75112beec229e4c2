package com.seldaro.core.feature.attendance.network

import com.seldaro.core.feature.attendance.model.ShiftType
import kotlinx.serialization.Serializable

/**
 * A new shift; defaults as in Shift. Times are "HH:mm" strings.
 */
@Serializable
data class CreateShiftRequest(
    val businessId: String,
    val storeId: String = "",
    val name: String,
    val description: String = "",
    val shiftType: ShiftType = ShiftType.REGULAR,
    val startTime: String = "09:00",
    val endTime: String = "18:00",
    val graceStartMinutes: Int = 15,
    val graceEndMinutes: Int = 15,
    val breakDurationMinutes: Int = 60,
    val workingDays: String = "1,2,3,4,5",
    val weeklyOffDays: String = "6,7",
    val isDefault: Boolean = false,
    val createdBy: String = "",
)
