package com.seldaro.core.feature.whatsapp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A button attached to a template. Every field defaults to an empty
 * string when absent.
 */
@Serializable
public data class WhatsAppTemplateButton(
    @SerialName("type") public val type: String = "",
    @SerialName("text") public val text: String = "",
    @SerialName("url") public val url: String = "",
    @SerialName("phoneNumber") public val phoneNumber: String = "",
)
