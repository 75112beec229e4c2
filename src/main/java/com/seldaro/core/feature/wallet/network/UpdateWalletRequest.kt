package com.seldaro.core.feature.wallet.network

import com.seldaro.core.feature.wallet.model.WalletStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for a wallet update: the wallet to change and the fields to set; a null field is
 * left as it is.
 */
@Serializable
data class UpdateWalletRequest(
    @SerialName("walletId")
    val walletId: String,
    @SerialName("currency")
    val currency: String? = null,
    @SerialName("currencySymbol")
    val currencySymbol: String? = null,
    @SerialName("status")
    val status: WalletStatus? = null
)
