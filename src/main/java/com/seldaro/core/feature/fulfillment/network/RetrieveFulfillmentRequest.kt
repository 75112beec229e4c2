/*
 * Serializable holder for order, business, store and status filters, defaulting to empty strings,
 * plus paging from page 0 with limit 50.
 */
package com.seldaro.core.feature.fulfillment.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveFulfillmentRequest(
    val orderId:String="",
    val businessId:String="",
    val storeId:String="",
    val status:String="",
    val page:Int=0,
    val limit:Int=50,
)
