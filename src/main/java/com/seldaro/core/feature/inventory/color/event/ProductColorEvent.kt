/*
 * Holds the base API path and the event-name strings for product color operations as compile-time
 * constants.
 */
package com.seldaro.core.feature.inventory.color.event

/**
 * The private constructor blocks instances, so members are read statically.
 */
class ProductColorEvent private constructor(){

    companion object{
        const val api = "/api/inventory/color/"

        // color
        const val create = "CREATE_PRODUCT_COLOR"
        const val update = "UPDATE_PRODUCT_COLOR"
        const val retrieve= "RETRIEVE_PRODUCT_COLOR"
        const val delete = "DELETE_PRODUCT_COLOR"
        const val update_IMAGE = "UPDATE_PRODUCT_COLOR_IMAGE"

    }
}
