/*
 * Serializable request naming a business and which page of feature flags to fetch.
 */
package com.seldaro.core.feature.experiment.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must supply businessId, while page and limit fall back to their defaults.
 */
@Serializable
internal data class RetrieveFeatureFlagRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50
)
