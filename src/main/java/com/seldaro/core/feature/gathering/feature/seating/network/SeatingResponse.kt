package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.feature.gathering.feature.seating.model.SeatingArrangement
import kotlinx.serialization.Serializable

/** Response envelope carrying a single, optional seating arrangement. */
@Serializable
data class SeatingResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: SeatingArrangement? = null
)
