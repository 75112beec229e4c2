/*
 * Holds the fields of a discount-creation body, serialized under JSON keys that match each
 * property name.
 */
package com.seldaro.core.feature.inventory.discount.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field, amount included, is a String that defaults to empty, so keys missing from input
 * still decode.
 */
@Serializable
data class CreateDiscountRequest(
    @SerialName("name")
    val name: String = "",
    @SerialName("amount")
    val amount: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = ""
)
