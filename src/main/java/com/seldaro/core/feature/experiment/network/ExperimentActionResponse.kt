package com.seldaro.core.feature.experiment.network

import com.seldaro.core.feature.experiment.model.Experiment
import kotlinx.serialization.Serializable

/**
 * Response envelope: status, message and an optional experiment payload.
 */
@Serializable
data class ExperimentActionResponse(
    val status: String = "",
    val message: String = "",
    val payload: Experiment? = null,
)
