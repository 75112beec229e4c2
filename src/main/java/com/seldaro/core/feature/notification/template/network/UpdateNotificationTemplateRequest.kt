/*
 * Serializable request payload that carries a notification template's fields for an update,
 * identified by template id and business id.
 */
package com.seldaro.core.feature.notification.template.network

import kotlinx.serialization.Serializable

/**
 * Callers must supply only id and businessId; the text fields default to empty strings, while
 * variables, isActive and isDefault default to null.
 */
@Serializable
data class UpdateNotificationTemplateRequest(
    val id: String,
    val businessId: String,
    val name: String = "",
    val event: String = "",
    val channel: String = "",
    val subject: String = "",
    val title: String = "",
    val body: String = "",
    val htmlBody: String = "",
    val variables: List<String>? = null,
    val language: String = "",
    val isActive: Boolean? = null,
    val isDefault: Boolean? = null,
)
