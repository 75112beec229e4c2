/*
 * Serializes an employee request sent as JSON with a business id, a store id and a last sync date.
 */
package com.seldaro.core.feature.employee.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only storeId has a default, so callers must always pass businessId and lastSyncDate.
 */
@Serializable
data class RetrieveBusinessEmployeeRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("lastSyncDate")
    val lastSyncDate: String
)
