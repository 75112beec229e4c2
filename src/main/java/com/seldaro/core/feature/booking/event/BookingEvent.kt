/*
 * Holds the booking REST paths as compile-time constants: one base path plus a sub-path for each
 * operation.
 */
package com.seldaro.core.feature.booking.event

object BookingEvent {
    /** Base REST API path for all booking operations. */
    const val api = "/api/booking"

    /**
     * Each sub-path starts with a slash, so api + create yields "/api/booking/create".
     */
    const val create = "/create"
    const val retrieve = "/retrieve"
    const val retrieveAll = "/retrieve_all"
    const val update = "/update"
    const val delete = "/delete"
    const val cancel = "/cancel"
    const val reschedule = "/reschedule"
    const val availableSlots = "/available_slots"
    const val providerSlots = "/provider_slots"
    const val confirm = "/confirm"
    const val complete = "/complete"
    const val startService = "/start_service"
}
