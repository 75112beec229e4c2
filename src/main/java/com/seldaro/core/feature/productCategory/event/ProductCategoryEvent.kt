/*
 * String constants for product-category requests: an API path prefix plus one event name per
 * operation.
 */
package com.seldaro.core.feature.productCategory.event

/**
 * The private constructor leaves only the companion constants usable.
 */
class ProductCategoryEvent private constructor() {
    companion object {
        const val api = "/api/inventory/category/"

        const val create = "CREATE_PRODUCT_CATEGORY"
        const val update = "UPDATE_PRODUCT_CATEGORY"
        const val update_IMAGE = "UPDATE_PRODUCT__CATEGORY_IMAGE"
        const val retrieve = "RETRIEVE_PRODUCT_CATEGORY"
        const val delete = "DELETE_PRODUCT_CATEGORY"
    }
}
