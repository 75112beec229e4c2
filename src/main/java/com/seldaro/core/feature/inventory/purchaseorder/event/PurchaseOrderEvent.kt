/*
 * Collects the purchase-order API base path and its action names as compile-time string constants.
 */
package com.seldaro.core.feature.inventory.purchaseorder.event

/**
 * The private constructor allows no instances, so the values are read only through the companion.
 */
class PurchaseOrderEvent private constructor(){
    companion object{

        const val api = "/api/inventory/purchase-order/"
        const val create = "create"
        const val update = "update"
        const val retrieve = "get"
        const val delete = "delete"
        const val send = "send"
        const val receive = "receive"
        const val cancel = "cancel"
        const val list = "list"
    }
}
