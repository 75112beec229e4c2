/*
 * Serializable value for one seating-layout table: number, label, capacity, seated attendee ids,
 * position and shape.
 */
package com.seldaro.core.feature.gathering.feature.seating.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input lacking any key.
 */
@Serializable
data class Table(
    @SerialName("tableNumber")
    val tableNumber: Int = 0,
    @SerialName("label")
    val label: String = "",
    @SerialName("capacity")
    val capacity: Int = 0,
    @SerialName("attendeeIds")
    val attendeeIds: List<String> = emptyList(),
    @SerialName("positionX")
    val positionX: Float = 0f,
    @SerialName("positionY")
    val positionY: Float = 0f,
    @SerialName("shape")
    val shape: TableShape = TableShape.ROUND
)
