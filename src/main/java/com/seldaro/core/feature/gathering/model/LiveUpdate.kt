package com.seldaro.core.feature.gathering.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A host announcement as broadcast by [com.seldaro.core.feature.gathering.network.BroadcastUpdateRequest].
 */
@Serializable
data class LiveUpdate(
    val gatheringId: String = "",
    val eventId: String = "",
    val type: LiveUpdateType = LiveUpdateType.ANNOUNCEMENT,
    val title: String = "",
    val message: String = "",
    val imageUrl: String = "",
    val priority: UpdatePriority = UpdatePriority.NORMAL,
    val expiresAt: Long = 0L,
) : BaseDataClass()
