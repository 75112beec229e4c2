package com.seldaro.core.feature.whatsapp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One part of a template (HEADER, BODY, FOOTER or BUTTONS). Every field has a default, so a
 * component without text, example or buttons still decodes.
 */
@Serializable
data class WhatsAppTemplateComponent(
    @SerialName("type") val type: String = "",
    @SerialName("format") val format: String = "",
    @SerialName("text") val text: String = "",
    @SerialName("example") val example: WhatsAppTemplateExample? = null,
    @SerialName("buttons") val buttons: List<WhatsAppTemplateButton> = emptyList(),
)
