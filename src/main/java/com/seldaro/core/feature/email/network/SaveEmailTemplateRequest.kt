/*
 * Carries the serializable payload for saving an email template, with each property bound to an
 * identically named JSON key.
 */
package com.seldaro.core.feature.email.network

import com.seldaro.core.feature.email.model.EmailTemplateType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name, subject and htmlBody must be supplied; omitted fields default to empty text, no
 * variables, CUSTOM type and a null businessId.
 */
@Serializable
data class SaveEmailTemplateRequest(
    @SerialName("name") val name: String, @SerialName("subject") val subject: String, @SerialName("htmlBody") val htmlBody: String,
    @SerialName("textBody") val textBody: String = "", @SerialName("variables") val variables: List<String> = emptyList(),
    @SerialName("type") val type: EmailTemplateType = EmailTemplateType.CUSTOM,
    @SerialName("businessId") val businessId: String? = null
)
