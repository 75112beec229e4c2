/*
 * Serializable request body carrying a single business identifier under the serialized name
 * businessId.
 */
package com.seldaro.core.feature.product.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveProductPriceRequest(
    @SerialName("businessId")
    val businessId: String = "",
)
