/*
 * Defines a kotlinx-serializable pair of business and product identifiers.
 */
package com.seldaro.core.feature.inventory.blacklist.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateBlacklistRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("productId")
    val productId: String = "",
)
