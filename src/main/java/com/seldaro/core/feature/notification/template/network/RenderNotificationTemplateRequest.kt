/*
 * Serializable request naming a template and business, with string variables that default to an
 * empty map when none are supplied.
 */
package com.seldaro.core.feature.notification.template.network

import kotlinx.serialization.Serializable

@Serializable
data class RenderNotificationTemplateRequest(
    val id: String,
    val businessId: String,
    val variables: Map<String, String> = emptyMap(),
)
