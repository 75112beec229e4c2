/*
 * Groups the UOM API path with its event name strings as compile-time constants.
 */
package com.seldaro.core.feature.inventory.uom.event

/**
 * The private constructor keeps callers using the companion constants instead of creating
 * instances.
 */
class UOMEvent private constructor() {
    companion object {
        const val api = "/api/inventory/uom/"

        //EVENTS
        const val create = "CREATE_PRODUCT_UOM"
        const val update = "UPDATE_PRODUCT_UOM"
        const val retrieve = "RETRIEVE_PRODUCT_UOM"
        const val delete = "DELETE_PRODUCT_UOM"
        const val update_IMAGE = "UPDATE_PRODUCT_UOM_IMAGE"



    }
}
