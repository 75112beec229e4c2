package com.seldaro.core.feature.gathering.feature.seating.network

/**
 * Route constants for Seating domain.
 */
object SeatingRoute {
    // Base
    const val api = "/api/gathering/seating"

    // Seating CRUD
    const val create = "/create"
    const val update = "/update"
    const val delete = "/delete"
    const val retrieve = "/retrieve"

    // Query variants
    const val byGathering = "/gathering"
    /**
     * Segments start with a slash, so api + byEvent gives /api/gathering/seating/event.
     */
    const val byEvent = "/event"

    // Table assignments
    const val assignAttendee = "/assign"
    const val unassignAttendee = "/unassign"
}
