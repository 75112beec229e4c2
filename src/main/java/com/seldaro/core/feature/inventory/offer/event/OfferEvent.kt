/*
 * Defines compile-time constants for offers: a base API path and one action name each for create,
 * update, retrieve and delete.
 */
package com.seldaro.core.feature.inventory.offer.event

class OfferEvent private constructor() {
    companion object {
        const val api: String = "/api/store/offer/"
        const val create: String = "CREATE_OFFER"
        const val update: String = "UPDATE_OFFER"
        const val retrieve: String = "RETRIEVE_OFFER"
        const val delete: String = "DELETE_OFFER"
    }
}
