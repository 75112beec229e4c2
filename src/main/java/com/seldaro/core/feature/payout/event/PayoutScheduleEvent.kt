/*
 * Groups the payout schedule base path and its create, update, delete and retrieve action names as
 * compile-time constants; the private constructor blocks instances.
 */
package com.seldaro.core.feature.payout.event

class PayoutScheduleEvent private constructor() {
    companion object {

        const val api: String = "/api/payout/schedule/"
        const val create: String = "CREATE_PAYOUT_SCHEDULE"
        const val update: String = "UPDATE_PAYOUT_SCHEDULE"
        const val delete: String = "DELETE_PAYOUT_SCHEDULE"
        const val retrieve: String = "RETRIEVE_PAYOUT_SCHEDULE"

    }
}
