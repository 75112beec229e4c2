/*
 * Models the JSON body sent to fetch a business's inventory.
 */
package com.seldaro.core.feature.inventory.inventory.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Arguments left out of the constructor default to empty strings.
 */
@Serializable
data class RetrieveInventoryRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("lastSyncDate")
    val lastSyncDate: String = ""
)
