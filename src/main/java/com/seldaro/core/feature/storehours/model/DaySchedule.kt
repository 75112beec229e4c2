/*
 * Describes one day's schedule as a serializable value: open flag, times kept as text, and an
 * optional break.
 */
package com.seldaro.core.feature.storehours.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still works when a key is missing.
 */
@Serializable
data class DaySchedule(
    @SerialName("dayOfWeek") val dayOfWeek: Int    = 0,
    @SerialName("isOpen") val isOpen:    Boolean = true,
    @SerialName("openTime") val openTime:  String = "09:00", // HH:mm
    @SerialName("closeTime") val closeTime: String = "21:00", // HH:mm
    @SerialName("breakStart") val breakStart: String? = null,
    @SerialName("breakEnd") val breakEnd:   String? = null
)
