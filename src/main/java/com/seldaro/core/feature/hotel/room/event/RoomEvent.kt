/*
 * Groups string constants: the hotel room API path and five room action names.
 */
package com.seldaro.core.feature.hotel.room.event

/**
 * Private constructor blocks instances.
 */
class RoomEvent private constructor() {
    companion object {
        const val api = "/api/hotel/room/"
        const val create = "CREATE_ROOM"
        const val retrieve = "RETRIEVE_ROOM"
        const val update = "UPDATE_ROOM"
        const val updateStatus = "UPDATE_ROOM_STATUS"
        const val delete = "DELETE_ROOM"
    }
}
