/*
 * A serializable record for one store holiday, where every field has a default so any field may be
 * left out.
 */
package com.seldaro.core.feature.storehours.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * With no arguments, isClosed is true and specialHours is null, so the record marks a closed day.
 */
@Serializable
data class StoreHoliday(
    val businessId: String = "",
    val storeId: String = "",
    val name: String = "",
    val date: String = "",
    val isClosed: Boolean = true,
    val specialHours: DaySchedule? = null,
    val isRecurring: Boolean = false,
    val type: String = "HOLIDAY"
) : BaseDataClass()
