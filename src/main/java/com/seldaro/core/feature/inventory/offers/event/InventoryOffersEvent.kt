/*
 * Holds constant strings for inventory offers: one relative API path, and one action name each for
 * create, update, retrieve and delete.
 */
package com.seldaro.core.feature.inventory.offers.event

class InventoryOffersEvent private constructor() {
    companion object {
        const val api: String = "api/inventory/offer/"

        const val create: String = "CREATE_PRODUCT_OFFER"
        const val update: String = "UPDATE_PRODUCT_OFFER"
        const val retrieve: String = "RETRIEVE_PRODUCT_OFFER"
        const val delete: String = "DELETE_PRODUCT_OFFER"
    }
}
