/*
 * Serializable pair of businessId and code, each defaulting to an empty string when not given at
 * construction.
 */
package com.seldaro.core.feature.shipping.carrier.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RetrieveCarrierRequest(
  @SerialName("businessId")
  val businessId: String = "",
  @SerialName("code")
  val code: String = "",
)
