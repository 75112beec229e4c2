/*
 * Serializable payload that pairs an id and businessId with optional flag settings, each written
 * under an explicitly fixed JSON key.
 */
package com.seldaro.core.feature.experiment.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and businessId are required; the nullable isEnabled and rolloutPercentage default to
 * null, and updatedAt is computed at construction from getCurrentDateTimeInISO unless a value is
 * passed.
 */
@Serializable
data class UpdateFeatureFlagRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("key")
    val key: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("isEnabled")
    val isEnabled: Boolean? = null,
    @SerialName("rolloutPercentage")
    val rolloutPercentage: Double? = null,
    @SerialName("targetUsers")
    val targetUsers: List<String> = emptyList(),
    @SerialName("conditions")
    val conditions: String = "",
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
