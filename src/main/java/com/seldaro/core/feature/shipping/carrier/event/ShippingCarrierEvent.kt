/*
 * Holds string constants for the shipping carrier feature: a base API path and event names for
 * carrier, label and tracking operations.
 */
package com.seldaro.core.feature.shipping.carrier.event

object ShippingCarrierEvent {

    const val api = "/api/shipping/carrier/"

    /**
     * Each event constant's value is the same text as its own name.
     */
    const val CREATE_CARRIER = "CREATE_CARRIER"
    const val UPDATE_CARRIER = "UPDATE_CARRIER"
    const val RETRIEVE_CARRIER = "RETRIEVE_CARRIER"
    const val DELETE_CARRIER = "DELETE_CARRIER"

    const val CREATE_LABEL = "CREATE_LABEL"
    const val RETRIEVE_LABEL = "RETRIEVE_LABEL"
    const val VOID_LABEL = "VOID_LABEL"

    const val CREATE_TRACKING = "CREATE_TRACKING"
    const val RETRIEVE_TRACKING = "RETRIEVE_TRACKING"
    const val ADD_TRACKING_EVENT = "ADD_TRACKING_EVENT"

}
