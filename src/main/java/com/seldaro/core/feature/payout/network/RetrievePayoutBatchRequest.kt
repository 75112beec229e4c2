/*
 * Serializable request for payout batches by id, seller and optional status; page defaults to 0
 * and limit to 50.
 */
package com.seldaro.core.feature.payout.network

import com.seldaro.core.feature.payout.status.PayoutStatus
import kotlinx.serialization.Serializable

@Serializable
data class RetrievePayoutBatchRequest(
    val id: String = "",
    val sellerId: String = "",
    val status: PayoutStatus? = null,
    val page: Int = 0,
    val limit: Int = 50,
)
