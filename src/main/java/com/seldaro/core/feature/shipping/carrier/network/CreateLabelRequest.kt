package com.seldaro.core.feature.shipping.carrier.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to create a carrier shipping label for a fulfillment.
 *
 * Every field has a default, so any of them may be absent when decoding.
 */
@Serializable
data class CreateLabelRequest(
    @SerialName("fulfillmentId")
    val fulfillmentId: String     = "",
    @SerialName("businessId")
    val businessId: String        = "",
    @SerialName("carrier")
    val carrier: String           = "",
    @SerialName("trackingNumber")
    val trackingNumber: String    = "",
    @SerialName("labelUrl")
    val labelUrl: String          = "",
    @SerialName("weight")
    val weight: Double            = 0.0,
    @SerialName("dimensions")
    val dimensions: String        = "",
    @Serializable(with = MoneySerializer::class)
    @SerialName("cost")
    val cost: Money               = Money.ZERO
)
