/*
 * Serializable request body holding a payout batch id, an optional status and a transaction
 * reference.
 */
package com.seldaro.core.feature.payout.network

import com.seldaro.core.feature.payout.status.PayoutStatus
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any field may be left out when building or decoding.
 */
@Serializable
data class UpdatePayoutBatchRequest(
    val id: String = "",
    val status: PayoutStatus? = null,
    val transactionRef: String = ""
)
