/*
 * Holds the reply to a WhatsApp config update; every field has a default, so absent fields decode
 * as empty text or a null config.
 */
package com.seldaro.core.feature.whatsapp.network

import com.seldaro.core.feature.whatsapp.model.WhatsAppConfig
import kotlinx.serialization.Serializable

@Serializable
data class UpdateWhatsAppConfigResponse(
    val status: String = "",
    val message: String = "",
    val payload: WhatsAppConfig? = null,
)
