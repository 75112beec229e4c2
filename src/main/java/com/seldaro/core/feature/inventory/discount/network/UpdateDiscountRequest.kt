/*
 * Carries a discount update as a kotlinx.serialization body, with every value, the amount
 * included, held as a string under a JSON key of the same name.
 */
package com.seldaro.core.feature.inventory.discount.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so decoding succeeds when a key is absent.
 */
@Serializable
data class UpdateDiscountRequest(

    @SerialName("name")
    val name: String = "",
    @SerialName("id")
    val id: String = "",
    @SerialName("amount")
    val amount: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = "",

    )
