package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.feature.gathering.feature.seating.model.SeatingArrangement
import kotlinx.serialization.Serializable

/** Response envelope carrying a list of seating arrangements. */
@Serializable
data class SeatingListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<SeatingArrangement> = emptyList()
)
