/*
 * Carries the fields for creating an email campaign as a kotlinx.serialization body, with each
 * JSON key matching its property name.
 */
package com.seldaro.core.feature.email.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When omitted, createdAt and updatedAt are each filled from a separate getCurrentDateTimeInISO
 * call at construction, so they can differ slightly; scheduledAt defaults to an empty string.
 */
@Serializable
data class CreateEmailCampaignRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("templateId")
    val templateId: String,
    @SerialName("recipientList")
    val recipientList: List<String> = emptyList(),
    @SerialName("scheduledAt")
    val scheduledAt: String = "",
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO(),
)
