package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

/**
 * What a join code or an invitation shows of a gathering before one is in it.
 */
@Serializable
data class WeddingPreview(
    val gatheringId: String = "",
    val title: String = "",
    val brideName: String = "",
    val groomName: String = "",
    val startDate: Long = 0L,
    val coverImageUrl: String = "",
)
