/*
 * Serializable request with four optional identifiers, each null by default, so a caller sets only
 * the ones it has.
 */
package com.seldaro.core.feature.wallet.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveWalletRequest(
    val walletId: String? = null,
    val userId: String? = null,
    val customerId: String? = null,
    val businessId: String? = null
)
