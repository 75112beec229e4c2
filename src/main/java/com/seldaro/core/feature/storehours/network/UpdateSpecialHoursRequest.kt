package com.seldaro.core.feature.storehours.network

import com.seldaro.core.feature.storehours.model.DaySchedule
import kotlinx.serialization.Serializable

/** Update existing special hours */
@Serializable
data class UpdateSpecialHoursRequest(
    val id: String,
    val name: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val schedule: List<DaySchedule>? = null,
    val isActive: Boolean? = null
)
