/*
 * Describes an impression of one experiment variant, serialized with kotlinx.serialization under
 * keys that match the property names.
 */
package com.seldaro.core.feature.experiment.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only userId has a default, so the other three values must always be supplied.
 */
@Serializable
data class RecordImpressionRequest(
  @SerialName("experimentId") val experimentId: String,
  @SerialName("variantId") val variantId: String,
  @SerialName("userId") val userId: String = "",
  @SerialName("businessId") val businessId: String,
)
