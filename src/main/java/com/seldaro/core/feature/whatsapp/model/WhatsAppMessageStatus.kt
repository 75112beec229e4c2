package com.seldaro.core.feature.whatsapp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Delivery state of a WhatsApp message; each state has its own timestamp on the message. */
@Serializable
enum class WhatsAppMessageStatus {
    /**
     * Wire names are pinned here, so renaming a constant keeps the encoded value.
     */
    @SerialName("SENT") SENT,
    @SerialName("DELIVERED") DELIVERED,
    @SerialName("READ") READ,
    @SerialName("FAILED") FAILED,
}
