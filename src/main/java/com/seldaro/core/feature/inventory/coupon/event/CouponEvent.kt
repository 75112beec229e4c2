/*
 * Holds the coupon feature's API path plus five event-type strings for create, update, retrieve,
 * delete and image update.
 */
package com.seldaro.core.feature.inventory.coupon.event

/**
 * The private constructor stops instances, so these constants are read only through the companion.
 */
class CouponEvent private constructor() {
    companion object{
        const val api = "/api/inventory/coupon/"
        const val create = "CREATE_PRODUCT_COUPON"
        const val update = "UPDATE_PRODUCT_COUPON"
        const val retrieve = "RETRIEVE_PRODUCT_COUPON"
        const val delete = "DELETE_PRODUCT_COUPON"
        const val update_IMAGE = "UPDATE_PRODUCT_COUPON_IMAGE"
    }
}
