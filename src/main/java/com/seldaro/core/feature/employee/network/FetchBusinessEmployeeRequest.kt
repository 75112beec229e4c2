package com.seldaro.core.feature.employee.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to fetch employees for a business
 */
@Serializable
data class FetchBusinessEmployeeRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "", // Optional
    @SerialName("lastSyncDate")
    val lastSyncDate: String
)
