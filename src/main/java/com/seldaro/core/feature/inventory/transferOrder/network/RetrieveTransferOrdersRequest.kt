/*
 * Describes a paged request for one business's transfer orders, which kotlinx.serialization
 * converts using the field names given in SerialName.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If a caller leaves out the paging fields, they default to page 0 and a limit of 50.
 */
@Serializable
internal data class RetrieveTransferOrdersRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
)
