/*
 * Groups the sub category API path and the event name strings as constants.
 */
package com.seldaro.core.feature.productSubCategory.event

/**
 * Private constructor blocks instances; members are read through the companion.
 */
class ProductSubCategoryEvent private constructor() {
    companion object {
        const val api = "/api/inventory/sub_category/"

        const val create = "CREATE_PRODUCT_SUB_CATEGORY"
        const val update = "UPDATE_PRODUCT_SUB_CATEGORY"
        const val update_IMAGE = "UPDATE_PRODUCT_SUB_CATEGORY_IMAGE"
        const val retrieve = "RETRIEVE_PRODUCT_SUB_CATEGORY"
        const val delete = "DELETE_PRODUCT_SUB_CATEGORY"
    }
}
