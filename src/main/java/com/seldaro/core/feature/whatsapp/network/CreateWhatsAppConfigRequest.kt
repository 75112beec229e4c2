/*
 * Holds the credentials and business details for a WhatsApp configuration request, serialized by
 * kotlinx.serialization with each JSON key matching its property name.
 */
package com.seldaro.core.feature.whatsapp.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each timestamp default calls getCurrentDateTimeInISO separately at construction, so createdAt
 * and updatedAt can differ slightly unless given explicitly.
 */
@Serializable
data class CreateWhatsAppConfigRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("phoneNumberId")
    val phoneNumberId: String,
    @SerialName("accessToken")
    val accessToken: String,
    @SerialName("webhookVerifyToken")
    val webhookVerifyToken: String,
    @SerialName("businessName")
    val businessName: String = "",
    @SerialName("wabaId")
    val wabaId: String = "",
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
