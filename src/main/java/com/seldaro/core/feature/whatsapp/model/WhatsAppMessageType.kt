package com.seldaro.core.feature.whatsapp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kind of a WhatsApp message: plain text, an approved template, or a media message. */
@Serializable
enum class WhatsAppMessageType {
    /**
     * Each wire name is pinned explicitly; renaming a constant leaves the encoded value unchanged.
     */
    @SerialName("TEXT") TEXT,
    @SerialName("TEMPLATE") TEMPLATE,
    @SerialName("IMAGE") IMAGE,
    @SerialName("VIDEO") VIDEO,
    @SerialName("AUDIO") AUDIO,
    @SerialName("DOCUMENT") DOCUMENT,
}
