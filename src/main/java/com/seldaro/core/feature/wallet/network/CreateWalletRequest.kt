/*
 * Request body for creating a wallet, serialized with kotlinx.serialization under keys equal to
 * the property names.
 */
package com.seldaro.core.feature.wallet.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only currency and currencySymbol have defaults (empty strings), so callers may leave them out.
 */
@Serializable
data class CreateWalletRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("customerId")
    val customerId: String,
    @SerialName("currency")
    val currency: String = "",
    @SerialName("currencySymbol")
    val currencySymbol: String = ""
)
