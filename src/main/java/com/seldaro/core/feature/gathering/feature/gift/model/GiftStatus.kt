/*
 * Names the six string values for a gift payment's lifecycle state, kept as plain String constants
 * rather than an enum.
 */
package com.seldaro.core.feature.gathering.feature.gift.model

/**
 * Lifecycle states of a gift payment.
 */
object GiftStatus {
    const val INITIATED = "INITIATED"
    const val CAPTURED = "CAPTURED"
    const val CONFIRMED = "CONFIRMED"
    const val FAILED = "FAILED"
    const val REFUNDED = "REFUNDED"
    const val EXPIRED = "EXPIRED"
}
