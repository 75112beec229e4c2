package com.seldaro.core.navigation

/**
 * Example implementation of OrderNavRoute for order feature
 * This demonstrates how to implement the NavRoute pattern
 */
class OrderNavRoute private constructor() {
    /**
     * Private constructor; the class only holds these path strings, all prefixed "order/".
     */
    companion object {
        const val root = "order/"
        const val list = "order/list"
        const val details = "order/details"
        const val create = "order/create"
        const val update = "order/update"
        const val select = "order/select"
    }
}
