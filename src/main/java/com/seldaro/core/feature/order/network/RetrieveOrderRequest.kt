/*
 * Serializable request body that carries user, business, store and selected banner business IDs
 * plus paging, where page counts from 0 and limit defaults to 50.
 */
package com.seldaro.core.feature.order.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveOrderRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("selectedBannerBusinessId")
    val selectedBannerBusinessId: String = "",
    @SerialName("page")
    val page: Int = 0, // Start with 0 by default
    @SerialName("limit")
    val limit: Int = 50
)
