/*
 * Serializable payload naming a voucher by id within a business, with a force flag.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteVoucherRequest(
    @SerialName("id") val id: String,
    @SerialName("businessId") val businessId: String,
    @SerialName("force") val force: Boolean = false
)
