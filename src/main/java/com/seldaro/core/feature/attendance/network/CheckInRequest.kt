package com.seldaro.core.feature.attendance.network

import kotlinx.serialization.Serializable

/**
 * Checks an employee in; latitude, longitude and the photo URL come from the device (GPS and
 * camera) and default to none.
 */
@Serializable
data class CheckInRequest(
    val userId: String,
    val businessId: String,
    val storeId: String = "",
    val shiftId: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val address: String = "",
    val photoUrl: String = "",
    val notes: String = "",
)
