/*
 * Groups an order API path with order event name strings, all as compile-time constants in a
 * companion object.
 */
package com.seldaro.core.feature.order.event

/**
 * The private constructor stops outside code from creating instances, so callers use the constants
 * directly.
 */
class OrderEvent private constructor() {
    companion object {
        const val api = "/api/order/"
        const val create = "CREATE_ORDER"
        const val retrieve = "RETRIEVE_ORDER"
        const val retrieveItems = "RETRIEVE_ORDER_ITEMS"
        const val update = "UPDATE_ORDER"
        const val delete = "DELETE_ORDER"
    }
}
