package com.seldaro.core.feature.experiment.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A feature flag as created by CreateFeatureFlagRequest. Every field has a default, so partial
 * payloads decode; a flag starts disabled with a zero rollout.
 */
@Serializable
data class FeatureFlag(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("key")
    val key: String = "",
    @SerialName("name")
    val name: String = "",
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
) : BaseDataClass()
