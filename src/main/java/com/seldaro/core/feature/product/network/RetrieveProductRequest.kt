/*
 * Serializable request body scoping a query by business and store, with a last-sync date string
 * and page/limit paging fields.
 */
package com.seldaro.core.feature.product.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unset fields default to empty strings, page 0 and limit 50.
 */
@Serializable
data class RetrieveProductRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("lastSyncDate")
    val lastSyncDate: String = "",
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50
)
