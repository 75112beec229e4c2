/*
 * Groups string constants for invoice operations: an API path prefix and three operation
 * identifiers.
 */
package com.seldaro.core.feature.invoice.event

/**
 * The private constructor prevents instances, so the constants are read through the class name, as
 * in InvoiceEvent.api.
 */
class InvoiceEvent private constructor() {
    companion object {
        const val api = "/api/invoice/"
        const val generateCustomerInvoice: String = "GENERATE_CUSTOMER_INVOICE"
        const val retrieve = "RETRIEVE_INVOICE"
        const val retriveSingleInvoice: String = "RETRIVE_SINGLE_INVOICE"
    }
}
