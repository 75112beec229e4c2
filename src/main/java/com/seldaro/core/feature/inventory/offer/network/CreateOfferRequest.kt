/*
 * Defines the serializable body of a create-offer request, holding its ids, name, amounts and
 * description as strings.
 */
package com.seldaro.core.feature.inventory.offer.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so callers may set only some values; both amounts stay
 * text rather than numbers.
 */
@Serializable
data class CreateOfferRequest(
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
)
