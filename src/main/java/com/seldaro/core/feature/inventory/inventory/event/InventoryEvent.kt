/*
 * Holds store inventory constants: an endpoint path and five action names; the private constructor
 * leaves only the companion's values usable.
 */
package com.seldaro.core.feature.inventory.inventory.event

class InventoryEvent private constructor(){
    companion object{        const val api="/api/inventory/store_inventory/"
        const val create="CREATE_PRODUCT_INVENTORY"
        const val update="UPDATE_PRODUCT_INVENTORY"
        const val retrieve="RETRIEVE_PRODUCT_INVENTORY"
        const val delete="DELETE_PRODUCT_INVENTORY"
        const val update_IMAGE="UPDATE_PRODUCT_INVENTORY_IMAGE"
    }
}
