/*
 * Request body for creating a store holiday; with only the required fields set, it describes a
 * full-day, non-recurring closure of type HOLIDAY with no special hours.
 */
package com.seldaro.core.feature.storehours.network

import com.seldaro.core.feature.storehours.model.DaySchedule
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether isClosed, specialHours, isRecurring and type appear in the JSON when they equal their
 * defaults depends on the Json instance's encodeDefaults setting.
 */
@Serializable
data class CreateStoreHolidayRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String,
    @SerialName("name")
    val name: String,
    @SerialName("date")
    val date: String,
    @SerialName("isClosed")
    val isClosed: Boolean = true,
    @SerialName("specialHours")
    val specialHours: DaySchedule? = null,
    @SerialName("isRecurring")
    val isRecurring: Boolean = false,
    @SerialName("type")
    val type: String = "HOLIDAY",
)
