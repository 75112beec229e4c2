package com.seldaro.core.feature.returns.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a return item.
 *
 * Use cases:
 * - Initiating a return with specific items and conditions.
 */
@Serializable
data class ReturnItem(
    @SerialName("orderItemId")
    val orderItemId: String = "",

    @SerialName("productId")
    val productId: String = "",
    @SerialName("productName")
    val productName: String = "",

    @SerialName("quantity")
    val quantity: Int = 0,

    @SerialName("condition")
    val condition: String = "",
    @SerialName("reason")
    val reason: String = ""
)
