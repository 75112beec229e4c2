/*
 * Holds one campaign's settings, content, schedule and delivery counters as a kotlinx-serializable
 * data class. Every property has a default, so a record missing a field still decodes, with status
 * starting as "DRAFT" and each count at zero.
 */
package com.seldaro.core.feature.campaign.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Timestamps and linked IDs are plain strings that default to empty, so an absent time or link
 * shows up as an empty string rather than null.
 */
@Serializable
data class Campaign(
    val businessId: String = "",
    val name: String = "",
    val description: String = "",
    val type: String = "",
    val status: String = "DRAFT",
    val targetAudience: String = "",
    val segmentId: String = "",
    val templateId: String = "",
    val subject: String = "",
    val content: String = "",
    val scheduledAt: String = "",
    val startedAt: String = "",
    val completedAt: String = "",
    val totalRecipients: Int = 0,
    val sentCount: Int = 0,
    val openedCount: Int = 0,
    val clickedCount: Int = 0,
    val convertedCount: Int = 0,
    val unsubscribedCount: Int = 0,
    val createdBy: String = ""
) : BaseDataClass()
