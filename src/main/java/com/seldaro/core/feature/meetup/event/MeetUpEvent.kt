/*
 * Meetup path prefix, ending in a slash, plus slashless action names.
 */
package com.seldaro.core.feature.meetup.event

object MeetUpEvent {
    const val api = "/api/meetup/"

    const val retrieve = "retrieve"
    const val connect = "connect"
    const val search = "search"
}
