package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Who an event is open to: ALL attendees, the invited groups, or the invited attendees.
 */
@Serializable
enum class AttendeeListType {
    /**
     * Each SerialName pins the wire string, so renaming a constant keeps the JSON value.
     */
    @SerialName("ALL") ALL,
    @SerialName("GROUPS") GROUPS,
    @SerialName("SELECTED") SELECTED,
}
