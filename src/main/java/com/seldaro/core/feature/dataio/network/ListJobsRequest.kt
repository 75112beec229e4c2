/*
 * Serializable request for a paged job list.
 */
package com.seldaro.core.feature.dataio.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId is required; page defaults to 0 and limit to 50.
 */
@Serializable
data class ListJobsRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
)
