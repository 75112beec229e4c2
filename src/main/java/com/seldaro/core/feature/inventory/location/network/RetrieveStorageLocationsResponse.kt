/*
 * Holds one page of storage locations from a deserialized response, together with its status text
 * and paging counters.
 */
package com.seldaro.core.feature.inventory.location.network

import com.seldaro.core.feature.inventory.location.model.StorageLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization accepts input missing any key; a missing
 * limit reads as 50 and a missing payload as an empty list.
 */
@Serializable
data class RetrieveStorageLocationsResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<StorageLocation> = emptyList(),
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
    @SerialName("total")
    val total: Long = 0L,
    @SerialName("hasMore")
    val hasMore: Boolean = false
)
