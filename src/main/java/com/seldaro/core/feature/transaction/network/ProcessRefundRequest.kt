/*
 * Serializable refund body with a required transaction id and amount; the reason field can be left
 * out and then stays an empty string.
 */
package com.seldaro.core.feature.transaction.network

import kotlinx.serialization.Serializable

@Serializable
data class ProcessRefundRequest(
    val transactionId: String,
    val amount:        Long,
    val reason:        String = ""
)
