/*
 * Decoded reply to an experiment retrieval call, carrying a status, a message and the returned
 * experiments.
 */
package com.seldaro.core.feature.experiment.network

import com.seldaro.core.feature.experiment.model.Experiment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key still decodes, leaving that value empty.
 */
@Serializable
internal data class RetrieveExperimentResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<Experiment> = emptyList()
)
