/*
 * Holds a device-delete reply: a status, a message and the device, if one is returned.
 */
package com.seldaro.core.feature.device.network

import com.seldaro.core.feature.device.model.Device
import kotlinx.serialization.Serializable

/**
 * Defaults let missing fields decode as empty strings or null.
 */
@Serializable
data class DeviceDeleteResponse(
    val status: String     = "",
    val message: String    = "",
    val payload: Device?   = null
)
