package com.seldaro.core.feature.delivery.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ════════════════════════════════════════════════════════════════════
// MODELS
// ════════════════════════════════════════════════════════════════════

/**
 * DeliveryTracking
 *
 * Live delivery tracking for a specific order.
 */
@Serializable
data class DeliveryTracking(
    @SerialName("orderId") val orderId: String = "",
    @SerialName("trackingNumber") val trackingNumber: String = "",
    @SerialName("carrier") val carrier: String = "",
    @SerialName("carrierTrackingUrl") val carrierTrackingUrl: String = "",
    @SerialName("status") val status: String = "PROCESSING",
    @SerialName("estimatedDelivery") val estimatedDelivery: String = "",
    @SerialName("actualDelivery") val actualDelivery: String = "",

    @SerialName("deliveryAddress") val deliveryAddress: String = "",

    @SerialName("timeline") val timeline: List<DeliveryEvent> = emptyList(),
    @SerialName("deliveryPerson") val deliveryPerson: String = "",
    @SerialName("deliveryPhone") val deliveryPhone: String = "",
    @SerialName("deliveryInstructions") val deliveryInstructions: String = "",
    @SerialName("signatureUrl") val signatureUrl: String = "",
    @SerialName("proofOfDeliveryUrl") val proofOfDeliveryUrl: String = "",
) : BaseDataClass()
