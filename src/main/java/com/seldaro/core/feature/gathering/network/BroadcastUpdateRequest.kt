/*
 * Holds a kotlinx.serialization payload whose JSON keys are pinned by SerialName. Only gatheringId
 * and title are required, and the other fields fall back to empty or default values.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.LiveUpdateType
import com.seldaro.core.feature.gathering.model.UpdatePriority
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if gatheringId or title is absent, while any other absent key takes its default.
 * Under the default Json settings, fields still equal to their defaults are not encoded at all.
 */
@Serializable
data class BroadcastUpdateRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("eventId")
    val eventId: String = "",
    @SerialName("type")
    val type: LiveUpdateType = LiveUpdateType.ANNOUNCEMENT,
    @SerialName("title")
    val title: String,
    @SerialName("message")
    val message: String = "",
    @SerialName("imageUrl")
    val imageUrl: String = "",
    @SerialName("priority")
    val priority: UpdatePriority = UpdatePriority.NORMAL,
    @SerialName("targetGroupIds")
    val targetGroupIds: List<String> = emptyList(),
    @SerialName("expiresAt")
    val expiresAt: Long = 0L
)
