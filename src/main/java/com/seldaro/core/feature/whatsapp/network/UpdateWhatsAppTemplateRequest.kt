/*
 * Describes the body sent to update a WhatsApp template: its id and businessId, its components,
 * and an ISO timestamp.
 */
package com.seldaro.core.feature.whatsapp.network

import com.seldaro.core.feature.whatsapp.model.WhatsAppTemplateComponent
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.Serializable

/**
 * The default updatedAt is computed when an instance is built without one, so a decoded request
 * that lacks it gets the time of decoding.
 */
@Serializable
data class UpdateWhatsAppTemplateRequest(
    val id: String,
    val businessId: String,
    val components: List<WhatsAppTemplateComponent> = listOf(),
    val updatedAt: String = getCurrentDateTimeInISO(),
)
