/*
 * Holds the creator feature's API path prefix and the string names of its event types.
 */
package com.seldaro.core.feature.creator.event

object CreatorEvent {
    const val api = "/api/creator/"
    
    const val upsert = "UPSERT_CREATOR"
    const val me = "GET_MY_CREATOR"
    const val get = "GET_CREATOR"
    const val list = "LIST_CREATORS"
    const val handleAvailable = "CREATOR_HANDLE_AVAILABLE"
    const val withdraw = "WITHDRAW_CREATOR"
}
