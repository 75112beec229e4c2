package com.seldaro.core.feature.inventory.discount.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A product discount as CreateDiscountRequest sends it; amount travels as text, not a number.
 */
@Serializable
data class Discount(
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
) : BaseDataClass()
