/*
 * Serializable request for retrieveAllAsync with three optional identifiers that default to null;
 * SerialName keeps the JSON keys fixed if the properties are renamed.
 */
package com.seldaro.core.feature.wallet.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveAllWalletRequest(
    @SerialName("userId")
    val userId: String? = null,
    @SerialName("customerId")
    val customerId: String? = null,
    @SerialName("businessId")
    val businessId: String? = null
)
