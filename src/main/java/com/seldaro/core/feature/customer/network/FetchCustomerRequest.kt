/*
 * Describes a paged customer fetch request, serialized by kotlinx.serialization under keys
 * matching its property names.
 */
package com.seldaro.core.feature.customer.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must supply businessId and lastSyncDate; page otherwise starts at 0 with 50 per page.
 */
@Serializable
data class FetchCustomerRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("lastSyncDate")
    val lastSyncDate: String,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50
)
