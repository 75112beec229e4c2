/*
 * Balance query by walletId or userId, each null when omitted.
 */
package com.seldaro.core.feature.wallet.network

import kotlinx.serialization.Serializable

@Serializable
data class GetBalanceRequest(
    val walletId: String? = null,
    val userId: String? = null
)
