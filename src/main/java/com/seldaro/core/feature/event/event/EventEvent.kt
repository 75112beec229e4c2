/*
 * String constants: the event API base path, ending in a slash, and five event action names.
 */
package com.seldaro.core.feature.event.event

object EventEvent {
    // API
    const val api = "/api/event/"

    //Event
    const val create = "create"
    const val retrieve = "retrieve"
    const val update = "update"
    const val delete = "delete"
    const val rsvp = "rsvp"
}
