/*
 * Decoded reply to a feature flag update; the field defaults let a body without status, message or
 * payload still deserialize, with payload left null.
 */
package com.seldaro.core.feature.experiment.network

import com.seldaro.core.feature.experiment.model.FeatureFlag
import kotlinx.serialization.Serializable

@Serializable
data class UpdateFeatureFlagResponse(
    val status: String = "",
    val message: String = "",
    val payload: FeatureFlag? = null
)
