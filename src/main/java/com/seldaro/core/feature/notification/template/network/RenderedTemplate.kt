/*
 * Serializable rendered template output where every field defaults to empty, so payloads missing
 * any field still decode.
 */
package com.seldaro.core.feature.notification.template.network

import kotlinx.serialization.Serializable

@Serializable
data class RenderedTemplate(
    val title: String = "",
    val body: String = "",
    val htmlBody: String = "",
    val subject: String = "",
)
