/*
 * Enumerates payment gateways; each SerialName repeats its constant name, so renaming a constant
 * leaves serialized values unchanged.
 */
package com.seldaro.core.feature.payment.gateways

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentGateway {
    @SerialName("PHONE_PE") PHONE_PE,
    @SerialName("RAZORPAY") RAZORPAY,
    @SerialName("STRIPE")   STRIPE,
    @SerialName("PAYTM")    PAYTM,
    @SerialName("CASHFREE") CASHFREE,
    @SerialName("PAYPAL")   PAYPAL
}
