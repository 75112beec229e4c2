package com.seldaro.core.feature.email.network

import kotlinx.serialization.Serializable

/**
 * Request body for sending an email.
 */
@Serializable
data class SendEmailRequest(
    val to: String,
    val templateName: String? = null,
    val subject: String? = null,
    val htmlBody: String? = null,
    val textBody: String? = null,
    val variables: Map<String, String> = emptyMap(),
    val businessId: String? = null,
    val userId: String? = null,
)
