/*
 * Serializable reply to a room update; any absent field decodes to an empty string or a null room
 * payload.
 */
package com.seldaro.core.feature.hotel.room.network

import com.seldaro.core.feature.hotel.room.model.Room
import kotlinx.serialization.Serializable

@Serializable
data class UpdateRoomResponse(
    val status: String = "",
    val message: String = "",
    val payload: Room? = null
)
