/*
 * Serializable body naming a device delete by user, business and device IDs.
 */
package com.seldaro.core.feature.device.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceDeleteRequest(
    @SerialName("userId") val userId: String,
    @SerialName("businessId") val businessId: String,
    @SerialName("deviceId") val deviceId: String = ""
)
