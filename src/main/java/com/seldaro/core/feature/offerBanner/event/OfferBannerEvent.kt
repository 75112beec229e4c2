/*
 * String constants for offer banner operations: one API path and four action names, for create,
 * update, retrieve and delete.
 */
package com.seldaro.core.feature.offerBanner.event

/**
 * With a private constructor and no factory, nothing can make an instance, so the values are read
 * through the companion object.
 */
class OfferBannerEvent private constructor() {
    companion object {
        const val api = "/api/store/offer_banner/"
        const val create = "CREATE_OFFER_BANNER"
        const val update = "UPDATE_OFFER_BANNER"
        const val retrieve = "RETRIEVE_OFFER_BANNER"
        const val delete = "DELETE_OFFER_BANNER"
    }
}
