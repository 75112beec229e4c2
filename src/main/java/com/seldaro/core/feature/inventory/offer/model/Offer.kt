package com.seldaro.core.feature.inventory.offer.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A store offer as CreateOfferRequest sends it; amounts are strings, so no numeric range is
 * enforced here.
 */
@Serializable
data class Offer(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("offerAmount")
    val offerAmount: String = "",
    @SerialName("minimumAmount")
    val minimumAmount: String = "",
    @SerialName("description")
    val description: String = ""
) : BaseDataClass()
