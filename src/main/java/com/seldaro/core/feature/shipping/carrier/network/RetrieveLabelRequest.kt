/*
 * Serializable request holding fulfillmentId, businessId and trackingNumber under matching keys;
 * each defaults to an empty string when not given at construction.
 */
package com.seldaro.core.feature.shipping.carrier.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveLabelRequest(
  @SerialName("fulfillmentId")
  val fulfillmentId: String = "",
  @SerialName("businessId")
  val businessId: String = "",
  @SerialName("trackingNumber")
  val trackingNumber: String = ""
)
