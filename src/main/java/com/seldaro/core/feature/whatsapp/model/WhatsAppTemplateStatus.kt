/*
 * Serializable set of three template statuses, each encoded as text equal to its own constant
 * name.
 */
package com.seldaro.core.feature.whatsapp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WhatsAppTemplateStatus {
    @SerialName("PENDING") PENDING,
    @SerialName("APPROVED") APPROVED,
    @SerialName("REJECTED") REJECTED
}
