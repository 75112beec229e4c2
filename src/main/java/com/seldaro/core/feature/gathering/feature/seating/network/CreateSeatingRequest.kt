/*
 * Serializable payload for creating a seating tied to a gathering and an event.
 */
package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.feature.gathering.feature.seating.model.Table
import kotlinx.serialization.Serializable

/**
 * Only the two ids are required; the name, tables and notes default to empty.
 */
@Serializable
data class CreateSeatingRequest(
    val gatheringId: String,
    val eventId: String,
    val name: String = "",
    val tables: List<Table> = emptyList(),
    val notes: String = ""
)
