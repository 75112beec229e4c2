package com.seldaro.core.feature.storehours.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Store hours configuration.
 */
@Serializable
data class StoreHours(
    val businessId: String = "",
    val storeId: String = "",
    val timezone: String = "Asia/Kolkata",
    val schedule: List<DaySchedule> = emptyList(),
    val is24Hours: Boolean = false,
    val isTemporarilyClosed: Boolean = false,
    val closedMessage: String = "",
) : BaseDataClass()
