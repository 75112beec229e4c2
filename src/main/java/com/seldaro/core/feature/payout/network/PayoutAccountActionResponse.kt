/*
 * Decodes the reply to a payout account action; absent fields take defaults, and payload becomes
 * null.
 */
package com.seldaro.core.feature.payout.network

import com.seldaro.core.feature.payout.model.PayoutAccount
import kotlinx.serialization.Serializable

@Serializable
data class PayoutAccountActionResponse(
    val status: String = "",
    val message: String = "",
    val payload: PayoutAccount? = null,
)
