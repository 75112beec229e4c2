/*
 * Lists the payment states a payment can report, each serialized by its own constant name.
 */
package com.seldaro.core.feature.payment.status

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentStatus {
    /**
     * Each SerialName repeats its constant's name, so renaming a constant in Kotlin leaves its
     * serialized text unchanged.
     */
    @SerialName("CREATED")
    CREATED,
    @SerialName("INITIATED")
    INITIATED,
    @SerialName("IN_PROGRESS")
    IN_PROGRESS,
    @SerialName("AWAITING_CONFIRMATION")
    AWAITING_CONFIRMATION,
    @SerialName("COMPLETED")
    COMPLETED,
    @SerialName("FAILED")
    FAILED
}
