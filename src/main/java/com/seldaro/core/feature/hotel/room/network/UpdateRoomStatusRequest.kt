/*
 * Serializable body pairing a room id with its new status; both fields have no defaults, so
 * decoding requires them.
 */
package com.seldaro.core.feature.hotel.room.network

import kotlinx.serialization.Serializable

@Serializable
data class UpdateRoomStatusRequest(
    val id: String,
    val status: String
)
