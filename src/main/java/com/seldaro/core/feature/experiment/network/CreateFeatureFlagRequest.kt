/*
 * Models the JSON body sent to create a feature flag; kotlinx.serialization maps each property to
 * the key named in its SerialName, and only businessId, key and name must be given.
 */
package com.seldaro.core.feature.experiment.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The createdAt and updatedAt defaults each call getCurrentDateTimeInISO separately when the
 * object is built, so the two timestamps can differ slightly.
 */
@Serializable
data class CreateFeatureFlagRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("key")
    val key: String,
    @SerialName("name")
    val name: String,
    @SerialName("description")
    val description: String = "",
    @SerialName("isEnabled")
    val isEnabled: Boolean = false,
    @SerialName("rolloutPercentage")
    val rolloutPercentage: Double = 0.0,
    @SerialName("targetUsers")
    val targetUsers: List<String> = emptyList(),
    @SerialName("conditions")
    val conditions: String = "",
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO(),
)
