package com.seldaro.core.feature.payment.gateways

import com.seldaro.core.annotation.InternalSeldaroApi

/**
 * Holds the currently active payment gateway.
 *
 * Defaults to [PaymentGateway.PHONE_PE].
 */
@InternalSeldaroApi
object PaymentGatewayRegistry {
    /**
     * Volatile makes a gateway set on one thread visible to reads on others.
     */
    @Volatile
    var activeGateway: PaymentGateway = PaymentGateway.PHONE_PE

    /** Resets the active gateway to [PaymentGateway.PHONE_PE]. */
    fun reset() {
        // Same value as the initializer, so a reset matches a fresh start.
        activeGateway = PaymentGateway.PHONE_PE
    }
}
