/*
 * Serializable request body that names one message template for a business to send to a list of
 * recipients, with each JSON key pinned by SerialName.
 */
package com.seldaro.core.feature.whatsapp.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers who omit language or parameters get "en" and an empty parameter list.
 */
@Serializable
data class SendBulkWhatsAppTemplateMessageRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("recipients")
    val recipients: List<String>,
    @SerialName("templateName")
    val templateName: String,
    @SerialName("templateLanguage")
    val templateLanguage: String = "en",
    @SerialName("templateParams")
    val templateParams: List<String> = emptyList()
)
