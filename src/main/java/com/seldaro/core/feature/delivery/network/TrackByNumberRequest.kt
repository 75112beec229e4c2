/*
 * Wraps one tracking number for kotlinx.serialization, written under the serialized key
 * trackingNumber.
 */
package com.seldaro.core.feature.delivery.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackByNumberRequest(
    @SerialName("trackingNumber")
    val trackingNumber: String = "",
)
