/*
 * Describes a device's registration details as a kotlinx-serializable data class, where every
 * field has a default so callers set only the fields they know.
 */
package com.seldaro.core.feature.device.network

import com.seldaro.core.feature.address.model.LocationCoordinate
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults are computed for each new instance: uniqueDeviceId takes the current epoch
 * milliseconds, and createdAt and updatedAt each call the time helper separately, so they may
 * differ slightly. The _id property is serialized under the name id.
 */
@Serializable
data class DeviceUpdateRequest(
    val uniqueDeviceId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("id") val _id: String = "",
    val userId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val appType: String = "",
    val deviceId: String = "",
    val platform: String = "",
    val operatingSystem: String = "",
    val operatingSystemVersion: String = "",
    val country: String = "",
    val location: LocationCoordinate = LocationCoordinate(),
    val bundleId: String = "",
    val brand: String = "",
    val model: String = "",
    val fcmToken: String = "",
    val isDeleted: Int = 0,
    val lastSeen: String = "",
    val createdAt: String = getCurrentDateTimeInISO(),
    val updatedAt: String = getCurrentDateTimeInISO()
)
