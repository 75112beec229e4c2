/*
 * Holds optional business, store and enabled filters plus paging for a serializable
 * backorder-config listing request.
 */
package com.seldaro.core.feature.preorder.network

import kotlinx.serialization.Serializable

/**
 * Filters default to null, and paging defaults to page 0 with limit 50.
 */
@Serializable
data class ListBackorderConfigsRequest(
    val businessId: String? = null,
    val storeId: String? = null,
    val isEnabled: Boolean? = null,
    val page: Int = 0,
    val limit: Int = 50
)
