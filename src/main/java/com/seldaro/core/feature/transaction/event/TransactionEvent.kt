/*
 * Holds the path strings for the transaction API: a base path in api and one suffix per operation.
 * Each suffix begins with a slash, so appending it to api gives a full path such as
 * /api/transaction/create.
 */
package com.seldaro.core.feature.transaction.event

object TransactionEvent {
    const val api = "/api/transaction"
    const val create = "/create"
    const val retrieve = "/retrieve"
    const val update = "/update"
    const val delete = "/delete"
    const val list = "/list"
    const val search = "/search"
    const val export = "/export"
    const val statistics = "/statistics"
    const val reconcile = "/reconcile"
    /**
     * The two payment operations use hyphenated suffixes.
     */
    const val processPayment = "/process-payment"
    const val processRefund = "/process-refund"
}
