/*
 * Groups payment string constants, an API path prefix and five operation names; the private
 * constructor prevents instances.
 */
package com.seldaro.core.feature.payment.event

class PaymentEvent private constructor() {
    companion object {
        const val api = "/api/payment/"

        const val create = "CREATE_PAYMENT"
        const val update = "UPDATE_PAYMENT"
        const val delete = "DELETE_PAYMENT"
        const val retrieve = "RETRIEVE_PAYMENT"
        const val FIND = "FIND_PAYMENT"


    }


}
