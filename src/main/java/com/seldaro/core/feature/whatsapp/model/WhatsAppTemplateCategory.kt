package com.seldaro.core.feature.whatsapp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * WhatsApp template categories. Wire values are the uppercase
 * constant names.
 */
@Serializable
public enum class WhatsAppTemplateCategory {
    /**
     * Each SerialName repeats the constant name, so renaming a constant keeps its wire value
     * unchanged.
     */
    @SerialName("MARKETING") MARKETING,
    @SerialName("UTILITY") UTILITY,
    @SerialName("AUTHENTICATION") AUTHENTICATION,
}
