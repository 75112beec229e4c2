/*
 * Holds the fields of a request to send a WhatsApp message, serialized by kotlinx.serialization
 * under the listed JSON names.
 */
package com.seldaro.core.feature.whatsapp.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId, to and content must be given; media fields default to empty strings and
 * messageType to TEXT.
 */
@Serializable
data class SendWhatsAppMessageRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("to")
    val to: String,
    @SerialName("content")
    val content: String,
    @SerialName("mediaUrl")
    val mediaUrl: String = "",
    @SerialName("mediaMimeType")
    val mediaMimeType: String = "",
    @SerialName("messageType")
    val messageType: String = "TEXT",
)
