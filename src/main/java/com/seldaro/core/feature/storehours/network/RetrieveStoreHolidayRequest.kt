/*
 * Serializable payload that pairs a required business id with a store id, which defaults to an
 * empty string.
 */
package com.seldaro.core.feature.storehours.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveStoreHolidayRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
)
