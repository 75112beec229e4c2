/*
 * Maps each cart event to a fixed upper-case string value and holds the cart API path constants.
 */
package com.seldaro.core.feature.cart.event

enum class CartEvent (val value: String) {
    generateCustomerInvoice("GENERATE_CUSTOMER_INVOICE"),
    retriveSingleInvoice("RETRIVE_SINGLE_INVOICE"),
    /**
     * Name and value differ here: retrieve maps to RETRIEVE_INVOICE.
     */
    retrieve("RETRIEVE_INVOICE");

    companion object {
        const val api = "/api/cart/"
        const val add = "add"
        const val update = "update"
        const val remove = "remove"
        const val retrieveCart = "retrieve"
        const val clear = "clear"
        const val total = "total"
    }

}
