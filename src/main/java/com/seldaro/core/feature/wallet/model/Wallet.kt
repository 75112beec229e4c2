package com.seldaro.core.feature.wallet.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A stored-value wallet, as created from a CreateWalletRequest. [balance] is in whole units of the
 * wallet's currency, as the fund requests send their amounts.
 */
@Serializable
data class Wallet(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("customerId")
    val customerId: String = "",
    @SerialName("currency")
    val currency: String = "",
    @SerialName("currencySymbol")
    val currencySymbol: String = "",
    @SerialName("balance")
    val balance: Long = 0,
    @SerialName("status")
    val status: WalletStatus = WalletStatus.ACTIVE
) : BaseDataClass()
