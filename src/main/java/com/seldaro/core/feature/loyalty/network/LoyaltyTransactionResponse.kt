/*
 * Decodes status, message and one loyalty transaction, leaving payload null when its key is
 * absent.
 */
package com.seldaro.core.feature.loyalty.network

import com.seldaro.core.feature.loyalty.model.LoyaltyTransaction
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyTransactionResponse(
    val status: String = "",
    val message: String = "",
    val payload: LoyaltyTransaction? = null
)
