/*
 * Holds constant strings for product discounts: one API path and five action names, covering
 * create, update, retrieve, delete and image update.
 */
package com.seldaro.core.feature.inventory.discount.event

class DiscountEvent private constructor() {

    companion object {
        const val  api = "/api/inventory/discount/"
        const val  create = "CREATE_PRODUCT_DISCOUNT"
        const val  update = "UPDATE_PRODUCT_DISCOUNT"
        const val  retrieve = "RETRIEVE_PRODUCT_DISCOUNT"
        const val  delete = "DELETE_PRODUCT_DISCOUNT"
        const val  update_IMAGE = "UPDATE_PRODUCT_DISCOUNT_IMAGE"
    }
}
