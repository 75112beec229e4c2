package com.seldaro.core.feature.attendance.network

import com.seldaro.core.feature.attendance.model.ShiftType
import kotlinx.serialization.Serializable

/**
 * Updates the shift [shiftId]; null fields are left unchanged.
 */
@Serializable
data class UpdateShiftRequest(
    val shiftId: String,
    val name: String? = null,
    val description: String? = null,
    val shiftType: ShiftType? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val workingDays: String? = null,
    val weeklyOffDays: String? = null,
    val isActive: Boolean? = null,
    val isDefault: Boolean? = null,
    val updatedBy: String = "",
)
