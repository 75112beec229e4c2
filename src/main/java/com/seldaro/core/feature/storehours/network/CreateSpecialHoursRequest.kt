/*
 * Serializable request body describing one store's special-hours period, with its name, date range
 * and per-day schedule.
 */
package com.seldaro.core.feature.storehours.network

import com.seldaro.core.feature.storehours.model.DaySchedule
import kotlinx.serialization.Serializable

/**
 * When decoding or constructing without schedule or isActive, the request gets an empty schedule
 * and is active.
 */
@Serializable
data class CreateSpecialHoursRequest(
    val businessId: String,
    val storeId: String,
    val name: String,
    val startDate: String,
    val endDate: String,
    val schedule: List<DaySchedule> = emptyList(),
    val isActive: Boolean = true,
)
