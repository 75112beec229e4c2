/*
 * Holds string constants for address requests: a base path, action names and a key for pin-code
 * lookup.
 */
package com.seldaro.core.feature.address.event

/**
 * The private constructor blocks outside instantiation, so callers use only the companion
 * constants.
 */
class AddressEvent private constructor() {
    companion object {
        /**
         * The trailing slash lets an action be appended directly, giving "/api/address/create".
         */
        const val api: String = "/api/address/"
        const val create: String = "create"
        const val update: String = "update"
        const val retrieve: String = "retrieve"
        const val delete: String = "delete"
        const val FIND_PIN_CODE = "FIND_PIN_CODE"
    }


}
