/*
 * Carries the business and store ids for an inventory batch retrieval as JSON; each id defaults to
 * an empty string when unset.
 */
package com.seldaro.core.feature.inventory.batch.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveInventoryBatchRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = ""
)
