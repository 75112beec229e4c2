/*
 * Serializable request body carrying the id of the email template to delete.
 */
package com.seldaro.core.feature.email.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteEmailTemplateRequest(
    val templateId: String
)
