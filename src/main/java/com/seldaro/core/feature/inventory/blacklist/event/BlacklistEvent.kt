/*
 * Groups string constants for the product blacklist create, update, retrieve and delete actions,
 * plus the blacklist API path.
 */
package com.seldaro.core.feature.inventory.blacklist.event

/**
 * The private constructor means the class is never instantiated, so its constants are reached only
 * through the companion.
 */
class BlacklistEvent private constructor(){
    companion object {
        internal const val create = "CREATE_PRODUCT_BLACKLIST"
        internal const val update = "UPDATE_PRODUCT_BLACKLIST"
        internal const val retrieve = "RETRIEVE_PRODUCT_BLACKLIST"
        internal const val delete = "DELETE_PRODUCT_BLACKLIST"
        const val API = "/api/inventory/blacklist/"
    }
}
