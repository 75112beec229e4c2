package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.GatheringPlace
import com.seldaro.core.feature.gathering.model.GatheringPrivacy
import kotlinx.serialization.Serializable

/**
 * Update a gathering. All fields optional except id; null fields are left as they are.
 */
@Serializable
data class UpdateGatheringRequest(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val category: String? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val location: GatheringPlace? = null,
    val privacy: GatheringPrivacy? = null,
    val coverImageUrl: String? = null,
)
