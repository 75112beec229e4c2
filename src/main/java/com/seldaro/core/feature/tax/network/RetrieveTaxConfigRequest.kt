/*
 * Serializable request body carrying a business id and a store id, which callers may omit.
 */
package com.seldaro.core.feature.tax.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveTaxConfigRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
)
