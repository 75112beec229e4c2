/*
 * Serializable reply to device creation, holding status, message and an optional Device payload.
 */
package com.seldaro.core.feature.device.network

import com.seldaro.core.feature.device.model.Device
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceCreateResponse(
    @SerialName("status") val status: String = "",
    @SerialName("message") val message: String="",
    @SerialName("payload") val payload:Device? = null
)
