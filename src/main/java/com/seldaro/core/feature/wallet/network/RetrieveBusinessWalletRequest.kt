package com.seldaro.core.feature.wallet.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for listing the wallets of business [businessId]. */
@Serializable
data class RetrieveBusinessWalletRequest(
    @SerialName("businessId")
    val businessId: String
)
