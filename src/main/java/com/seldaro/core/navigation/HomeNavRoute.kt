/*
 * Groups the home section's route strings as compile-time constants under the home/ prefix.
 */
package com.seldaro.core.navigation

class HomeNavRoute private constructor() {
    companion object {
        /**
         * Unlike the other constants, root ends in a bare trailing slash.
         */
        const val root = "home/"
        const val stores = "home/stores"
        const val nearby = "home/nearby"
        const val order = "home/order"
        const val categories = "home/categories"
        const val account = "home/account"
    }
}
