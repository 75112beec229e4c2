/*
 * Serializable request body that names one campaign by id and businessId, with every other field
 * passed as a string that defaults to empty when the caller leaves it out.
 */
package com.seldaro.core.feature.campaign.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The updatedAt default calls getCurrentDateTimeInISO each time an instance is built without that
 * field, but copy() keeps the source instance's updatedAt instead of calling it again.
 */
@Serializable
data class UpdateCampaignRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("name")
    val name: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("type")
    val type: String = "",
    @SerialName("status")
    val status: String = "",
    @SerialName("targetAudience")
    val targetAudience: String = "",
    @SerialName("segmentId")
    val segmentId: String = "",
    @SerialName("templateId")
    val templateId: String = "",
    @SerialName("subject")
    val subject: String = "",
    @SerialName("content")
    val content: String = "",
    @SerialName("scheduledAt")
    val scheduledAt: String = "",
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
