/*
 * Groups the payout batch base path and its create, update, delete and retrieve action names as
 * compile-time constants; the private constructor blocks instances.
 */
package com.seldaro.core.feature.payout.event

class PayoutBatchEvent private constructor() {
    companion object {

        const val api: String = "/api/payout/batch/"
        const val create: String = "CREATE_PAYOUT_BATCH"
        const val update: String = "UPDATE_PAYOUT_BATCH"
        const val delete: String = "DELETE_PAYOUT_BATCH"
        const val retrieve: String = "RETRIEVE_PAYOUT_BATCH"

    }
}
