/*
 * Serializable template example data; every list defaults to empty, so fields missing from the
 * input decode as empty lists.
 */
package com.seldaro.core.feature.whatsapp.model

import kotlinx.serialization.Serializable

@Serializable
data class WhatsAppTemplateExample(
    val bodyText: List<List<String>> = emptyList(),
    val headerText: List<String> = emptyList(),
    val headerHandle: List<String> = emptyList()
)
