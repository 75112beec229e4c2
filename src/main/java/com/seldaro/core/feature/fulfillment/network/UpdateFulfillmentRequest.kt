/*
 * Holds serializable fields for a fulfillment record, with each property bound by @SerialName to a
 * key of the same name.
 */
package com.seldaro.core.feature.fulfillment.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys: absent text fields become empty
 * strings, and an absent weightKg or packageCount becomes null.
 */
@Serializable
data class UpdateFulfillmentRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("status")
    val status: String = "",
    @SerialName("assignedTo")
    val assignedTo: String = "",
    @SerialName("trackingNumber")
    val trackingNumber: String = "",
    @SerialName("carrier")
    val carrier: String = "",
    @SerialName("shippingLabelUrl")
    val shippingLabelUrl: String = "",
    @SerialName("estimatedDelivery")
    val estimatedDelivery: String = "",
    @SerialName("weightKg")
    val weightKg: Double? = null,
    @SerialName("packageCount")
    val packageCount: Int? = null,
    @SerialName("notes")
    val notes: String = "",
)
