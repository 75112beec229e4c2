/*
 * Describes one shift for a business and store as a serializable record: working hours as time
 * strings, grace, break and overtime limits, working and off days, and optional location and Wi-Fi
 * checks.
 */
package com.seldaro.core.feature.attendance.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so kotlinx serialization can decode input that omits fields; day lists
 * are comma-separated numbers, such as "1,2,3,4,5".
 */
@Serializable
data class Shift(
    val businessId: String = "",
    val storeId: String = "",
    val name: String = "",
    val description: String = "",
    val shiftType: ShiftType = ShiftType.REGULAR,
    val colorCode: String = "#6750A4",
    val startTime: String = "09:00",
    val endTime: String = "18:00",
    val graceStartMinutes: Int = 15,
    val graceEndMinutes: Int = 15,
    val fullDayHours: Double = 8.0,
    val halfDayHours: Double = 4.0,
    val breakDurationMinutes: Int = 60,
    val overtimeAfterHours: Double = 8.0,
    val workingDays: String = "1,2,3,4,5",
    val weeklyOffDays: String = "6,7",
    val locationRequired: Boolean = false,
    val allowedLatitude: Double = 0.0,
    val allowedLongitude: Double = 0.0,
    val radiusMeters: Double = 100.0,
    val wifiRequired: Boolean = false,
    val allowedWifiSsids: String = "",
    val isActive: Boolean = true,
    val isDefault: Boolean = false,
) : BaseDataClass()
