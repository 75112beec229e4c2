/*
 * Decodes status, message and a transaction list; defaults let missing keys decode, leaving
 * payload null.
 */
package com.seldaro.core.feature.loyalty.network

import com.seldaro.core.feature.loyalty.model.LoyaltyTransaction
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyTransactionListResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<LoyaltyTransaction>? = null
)
