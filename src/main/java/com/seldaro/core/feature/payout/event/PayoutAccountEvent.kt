/*
 * Groups the payout account base path and its create, update, delete and retrieve action names as
 * compile-time constants; the private constructor blocks instances.
 */
package com.seldaro.core.feature.payout.event

class PayoutAccountEvent private constructor() {
    companion object {

        const val api: String = "/api/payout/account/"
        const val create: String = "CREATE_PAYOUT_ACCOUNT"
        const val update: String = "UPDATE_PAYOUT_ACCOUNT"
        const val delete: String = "DELETE_PAYOUT_ACCOUNT"
        const val retrieve: String = "RETRIEVE_PAYOUT_ACCOUNT"

    }
}
