/*
 * Holds one page of transfer orders decoded with kotlinx.serialization, carrying a status, a
 * message, that page's orders and paging counters.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import com.seldaro.core.feature.inventory.transferOrder.model.TransferOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing JSON key decodes to it: no payload gives an empty
 * list, and no limit gives 50.
 */
@Serializable
data class TransferOrdersResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<TransferOrder> = emptyList(),
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
    @SerialName("total")
    val total: Long = 0L,
    @SerialName("hasMore")
    val hasMore: Boolean = false
)
