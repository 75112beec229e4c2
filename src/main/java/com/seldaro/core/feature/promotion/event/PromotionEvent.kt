/*
 * Holds compile-time strings: a promotion API path prefix and names for the create, update,
 * retrieve and delete actions on banners and popups.
 */
package com.seldaro.core.feature.promotion.event

/**
 * The private constructor blocks instantiation, so callers use the companion constants.
 */
class PromotionEvent private constructor() {
    companion object {
        const val api = "/api/promotion/"

        const val createBanner   = "CREATE_PROMO_BANNER"
        const val updateBanner   = "UPDATE_PROMO_BANNER"
        const val retrieveBanners = "RETRIEVE_PROMO_BANNERS"
        const val deleteBanner   = "DELETE_PROMO_BANNER"

        const val createPopup   = "CREATE_POPUP_PROMOTION"
        const val updatePopup   = "UPDATE_POPUP_PROMOTION"
        const val retrievePopups = "RETRIEVE_POPUP_PROMOTIONS"
        const val deletePopup   = "DELETE_POPUP_PROMOTION"
    }
}
