package com.seldaro.core.feature.gathering.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A guest invitation to a gathering, found again by its [joinCode].
 */
@Serializable
data class Invitation(
    val gatheringId: String = "",
    val recipientName: String = "",
    val recipientPhone: String = "",
    val recipientEmail: String = "",
    val eventIds: List<String> = emptyList(),
    val joinCode: String = "",
    val status: InvitationStatus = InvitationStatus.DRAFT,
) : BaseDataClass()
