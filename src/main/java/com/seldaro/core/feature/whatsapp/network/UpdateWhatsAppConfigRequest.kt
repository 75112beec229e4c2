/*
 * Holds a serializable request body for updating a WhatsApp configuration, identified by id and
 * businessId.
 */
package com.seldaro.core.feature.whatsapp.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted fields default to empty strings or a null isActive; updatedAt is set when the object is
 * built, so a reused instance keeps its old time.
 */
@Serializable
data class UpdateWhatsAppConfigRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("phoneNumberId")
    val phoneNumberId: String = "",
    @SerialName("accessToken")
    val accessToken: String = "",
    @SerialName("webhookVerifyToken")
    val webhookVerifyToken: String = "",
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("businessName")
    val businessName: String = "",
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
