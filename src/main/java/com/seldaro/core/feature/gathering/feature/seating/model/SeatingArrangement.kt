/*
 * Serializable record of one seating plan for a gathering's event, listing its tables, seat totals
 * and notes; since every property has a default, a JSON object missing any of these keys still
 * decodes.
 */
package com.seldaro.core.feature.gathering.feature.seating.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The seat counts are stored fields, not derived from tables, so nothing here keeps them in step
 * with the table list.
 */
@Serializable
data class SeatingArrangement(
    @SerialName("gatheringId")
    val gatheringId: String = "",
    @SerialName("eventId")
    val eventId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("tables")
    val tables: List<Table> = emptyList(),
    @SerialName("totalSeats")
    val totalSeats: Int = 0,
    @SerialName("assignedSeats")
    val assignedSeats: Int = 0,
    @SerialName("notes")
    val notes: String = "",
) : BaseDataClass()
