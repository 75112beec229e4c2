package com.seldaro.core.feature.sale.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request payload for retrieving a specific sale.
 *
 * All IDs are optional.
 */
@Serializable
data class RetrieveSaleRequest(
    @SerialName("businessId")
    val businessId: String? = null,
    @SerialName("storeId")
    val storeId: String? = null,
    @SerialName("customerId")
    val customerId: String? = null,
    @SerialName("invoiceId")
    val invoiceId: String? = null
)
