package com.seldaro.core.feature.fulfillment.model

import kotlinx.serialization.Serializable

/**
 * One order line to fulfil; missing fields decode to an empty id or name and zero quantity.
 */
@Serializable
data class FulfillmentItem(
    val productId: String = "",
    val productName: String = "",
    val quantity: Int = 0
)
