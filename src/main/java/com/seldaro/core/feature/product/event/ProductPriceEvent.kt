/*
 * Groups compile-time string constants that name five product price actions, plus an API path.
 */
package com.seldaro.core.feature.product.event

/**
 * The private constructor blocks instances, so callers read these values through the companion.
 */
class ProductPriceEvent private constructor() {
    companion object {
        const val create = "CREATE_PRODUCT_PRICE"
        const val update = "UPDATE_PRODUCT_PRICE"
        const val retrieve = "RETRIEVE_PRODUCT_PRICE"
        const val delete = "DELETE_PRODUCT_PRICE"
        const val sync = "SYNC_PRODUCT_PRICE"
        const val api = "/api/inventory/productPrice/"
    }
}
