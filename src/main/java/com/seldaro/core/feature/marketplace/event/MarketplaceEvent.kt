package com.seldaro.core.feature.marketplace.event

/**
 * Marketplace event identifiers. Pure string constants.
 */
object MarketplaceEvent {

    /** Route prefix for marketplace calls. */
    const val api: String = "/api/marketplace"

    // -- Shopping cart --
    const val CART: String = "cart"
    /**
     * Action paths nest under CART, so each is "cart/" plus the verb; keep that prefix if CART
     * changes.
     */
    const val CART_ADD: String = "cart/add"
    const val CART_UPDATE: String = "cart/update"
    const val CART_REMOVE: String = "cart/remove"
    const val CART_CLEAR: String = "cart/clear"

    /**
     * Checkout uses its own path, not one under "cart".
     */
    const val CHECKOUT: String = "checkout"

    const val ORDERS: String = "orders"
}
