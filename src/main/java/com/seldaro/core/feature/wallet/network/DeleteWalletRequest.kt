package com.seldaro.core.feature.wallet.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for deleting the wallet [walletId]. */
@Serializable
data class DeleteWalletRequest(
    @SerialName("walletId")
    val walletId: String
)
