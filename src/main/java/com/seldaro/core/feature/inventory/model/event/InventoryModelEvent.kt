/*
 * Groups an inventory model API path with four product model action names.
 */
package com.seldaro.core.feature.inventory.model.event

/**
 * The private constructor prevents instances, so the constants are read through the class name.
 */
class InventoryModelEvent private constructor() {
    companion object {
        const val api = "api/inventory/model/"
        const val create = "CREATE_PRODUCT_MODEL"
        const val update = "UPDATE_PRODUCT_MODEL"
        const val retrieve = "RETRIEVE_PRODUCT_MODEL"
        const val delete = "DELETE_PRODUCT_MODEL"
    }
}
