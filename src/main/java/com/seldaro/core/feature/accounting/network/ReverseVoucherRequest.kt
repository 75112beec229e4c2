package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

/**
 * Request body for the voucher-reversal endpoint.
 *
 * @property id        Id of the voucher to reverse.
 * @property businessId Business the voucher belongs to.
 * @property reversedBy User performing the reversal.
 * @property postReversal   Whether the reversal is posted; defaults to `true`.
 */
@Serializable
data class ReverseVoucherRequest(
    val id: String,
    val businessId: String,
    val reversedBy: String,
    val reversalDate: String = "",
    val reversalReason: String = "",
    val postReversal: Boolean = true
)
