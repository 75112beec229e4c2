/*
 * Serializable request body for sending one named WhatsApp template message to one recipient.
 */
package com.seldaro.core.feature.whatsapp.network

import kotlinx.serialization.Serializable

/**
 * Language defaults to "en" and template parameters default to an empty list.
 */
@Serializable
data class SendWhatsAppTemplateMessageRequest(
    val businessId: String,
    val to: String,
    val templateName: String,
    val templateLanguage: String = "en",
    val templateParams: List<String> = emptyList()
)
