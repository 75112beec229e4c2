package com.seldaro.core.feature.employee.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to fetch employees for a user
 */
@Serializable
data class FetchEmployeeRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("lastSyncDate")
    val lastSyncDate: String
)
