/*
 * Serializable parameters for fetching popup promotions: ids and trigger type default to empty
 * strings, and paging defaults to page 0 with limit 50.
 */
package com.seldaro.core.feature.promotion.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrievePopupPromotionRequest(
    val businessId: String = "",
    val storeId: String = "",
    val triggerType: String = "",
    val page: Int = 0,
    val limit: Int = 50,
)
