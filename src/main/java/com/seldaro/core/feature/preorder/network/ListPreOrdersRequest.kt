/*
 * Holds optional pre-order list filters and paging values for kotlinx.serialization; any filter
 * left unset stays null.
 */
package com.seldaro.core.feature.preorder.network

import kotlinx.serialization.Serializable

/**
 * With no arguments, page is 0 and limit is 50.
 */
@Serializable
data class ListPreOrdersRequest(
    val businessId: String? = null,
    val storeId: String? = null,
    val customerId: String? = null,
    val productId: String? = null,
    val status: String? = null,
    val page: Int = 0,
    val limit: Int = 50,
)
