/*
 * Holds the payload describing a device to be created, as a kotlinx-serializable data class in
 * which every property has a default, so callers can set only the fields they know.
 */
package com.seldaro.core.feature.device.network

import com.seldaro.core.feature.address.model.LocationCoordinate
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Clock

/**
 * Defaults are computed at each construction: uniqueDeviceId takes the current epoch milliseconds,
 * and createdAt and updatedAt each call getCurrentDateTimeInISO separately, so their values can
 * differ slightly. The _id property is serialized under the name id.
 */
@Serializable
data class DeviceCreateRequest(

    // UNIQUE
    val uniqueDeviceId: Long = Clock.System.now().toEpochMilliseconds(),

    // System
    @SerialName("id")
    val _id: String = "",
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

    // Flags
    val isDeleted: Int = 0,

    val lastSeen: String = "",

    // Timestamps
    val createdAt: String = getCurrentDateTimeInISO(),
    val updatedAt: String = getCurrentDateTimeInISO()
)
