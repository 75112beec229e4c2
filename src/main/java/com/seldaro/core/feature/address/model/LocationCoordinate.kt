/*
 * A serializable location point whose properties all have defaults.
 */
package com.seldaro.core.feature.address.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the JSON falls back to its default when decoded, and the serial names match
 * the property names.
 */
@Serializable
data class LocationCoordinate(
  @SerialName("latitude")
  val latitude: Double = 0.0,
  @SerialName("longitude")
  val longitude: Double = 0.0,
  @SerialName("type")
  val type: String = "Point",
  @SerialName("coordinates")
  val coordinates: String = "",

)
