package com.seldaro.core.feature.inventory.offer.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Update offer api request
 *
 * @constructor Create empty Update offer request
 */
@Serializable
data class UpdateOfferRequest(
    @SerialName("name")
    val name: String = "",
    @SerialName("id")
    val id: String = "",
    @SerialName("offerAmount")
    val offerAmount: String ="",
    @SerialName("minimumAmount")
    val minimumAmount: String ="",
    @SerialName("description")
    val description: String ="",
    @SerialName("businessId")
    val businessId: String ="",
    @SerialName("storeId")
    val storeId: String ="",
    @SerialName("userId")
    val userId: String =""
)
