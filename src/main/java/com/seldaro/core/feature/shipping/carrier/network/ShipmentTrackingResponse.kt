/*
 * Response envelope carrying status and message strings plus an optional ShipmentTracking payload.
 */
package com.seldaro.core.feature.shipping.carrier.network

import com.seldaro.core.feature.shipping.carrier.model.ShipmentTracking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payload decodes as null, and missing strings decode as empty.
 */
@Serializable
public data class ShipmentTrackingResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: ShipmentTracking? = null,
)
