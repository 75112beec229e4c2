/*
 * Decodes a conversion-record reply into a status, a message and an optional Experiment payload
 * through kotlinx.serialization.
 */
package com.seldaro.core.feature.experiment.network

import com.seldaro.core.feature.experiment.model.Experiment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a reply missing any key still decodes, and payload stays null
 * when absent.
 */
@Serializable
data class RecordConversionResponse(
  @SerialName("status") val status: String    = "",
  @SerialName("message") val message: String   = "",
  @SerialName("payload") val payload: Experiment? = null,
)
