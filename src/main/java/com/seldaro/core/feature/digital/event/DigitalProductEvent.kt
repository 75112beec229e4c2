/*
 * Constant path strings for digital product calls: one base api path plus relative paths for
 * product create, read, update and delete, delivery and download recording.
 */
package com.seldaro.core.feature.digital.event

/** Event paths for digital products. */
object DigitalProductEvent {
    const val api = "/api/digital"
    const val create = "/create"
    const val retrieve = "/retrieve"
    const val retrieveAll = "/retrieve_all"
    const val update = "/update"
    const val delete = "/delete"
    const val deliver = "/deliver"
    const val retrieveDelivery = "/delivery/retrieve"
    const val retrieveAllDeliveries = "/delivery/retrieve_all"
    const val recordDownload = "/delivery/download"
}
