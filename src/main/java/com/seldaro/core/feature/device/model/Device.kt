/*
 * Describes one registered app installation as a serializable record: its user, business, store,
 * platform, hardware, push token, location and deletion status. Every property has a default, so
 * JSON missing some keys still decodes.
 */
package com.seldaro.core.feature.device.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.address.model.LocationCoordinate
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When no id is given, uniqueDeviceId is the current epoch time in milliseconds, taken at
 * construction or decoding. Two Devices created in the same millisecond therefore get equal ids.
 * isDeleted is an Int that defaults to 0.
 */
@Serializable
data class Device(
    @SerialName("uniqueDeviceId")
    val uniqueDeviceId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("appType")
    val appType: String = "",
    @SerialName("deviceId")
    val deviceId: String = "",
    @SerialName("platform")
    val platform: String = "",
    @SerialName("operatingSystem")
    val operatingSystem: String = "",
    @SerialName("operatingSystemVersion")
    val operatingSystemVersion: String = "",
    @SerialName("country")
    val country: String = "",
    @SerialName("location")
    val location: LocationCoordinate = LocationCoordinate(),
    @SerialName("bundleId")
    val bundleId: String = "",
    @SerialName("brand")
    val brand: String = "",
    @SerialName("model")
    val model: String = "",
    @SerialName("fcmToken")
    val fcmToken: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("lastSeen")
    val lastSeen: String = ""
) : BaseDataClass()
