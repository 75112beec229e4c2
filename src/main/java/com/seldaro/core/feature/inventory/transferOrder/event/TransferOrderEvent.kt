/*
 * Holds the transfer-order API base path and its action names as compile-time string constants, in
 * a class that cannot be instantiated.
 */
package com.seldaro.core.feature.inventory.transferOrder.event

class TransferOrderEvent private constructor(){
    companion object{
        /**
         * Ends with a slash, so an action name can follow it directly.
         */
        const val api = "/api/warehouse/transfer-order/"
        const val create = "create"
        const val update = "update"
        const val retrieve = "get"
        const val delete = "delete"
        const val list = "list"
        const val ship = "ship"
        const val receive = "receive"
        const val cancel = "cancel"
    }
}
