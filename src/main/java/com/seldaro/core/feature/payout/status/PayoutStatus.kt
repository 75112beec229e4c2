/*
 * Lists payout lifecycle states, serialized through @SerialName values that repeat each constant
 * name exactly.
 */
package com.seldaro.core.feature.payout.status

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PayoutStatus {
    @SerialName("PENDING")
    PENDING,
    @SerialName("PROCESSING")
    PROCESSING,
    @SerialName("COMPLETED")
    COMPLETED,
    @SerialName("FAILED")
    FAILED
}
