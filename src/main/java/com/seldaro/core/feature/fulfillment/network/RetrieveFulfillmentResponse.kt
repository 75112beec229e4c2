/*
 * Serializable wrapper around a list of Fulfillment items, where a missing payload decodes to null
 * rather than an empty list.
 */
package com.seldaro.core.feature.fulfillment.network

import com.seldaro.core.feature.fulfillment.model.Fulfillment
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveFulfillmentResponse (
    val payload: List<Fulfillment>? = null
)
