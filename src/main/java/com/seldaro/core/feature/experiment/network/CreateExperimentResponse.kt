/*
 * Carries a decoded experiment-creation reply: status and message strings plus an optional
 * experiment.
 */
package com.seldaro.core.feature.experiment.network

import com.seldaro.core.feature.experiment.model.Experiment
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a reply that omits any of them still decodes.
 */
@Serializable
data class CreateExperimentResponse(
    val status: String = "",
    val message: String = "",
    val payload: Experiment? = null
)
