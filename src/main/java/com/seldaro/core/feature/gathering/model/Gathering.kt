package com.seldaro.core.feature.gathering.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A gathering as the server stores it: what [com.seldaro.core.feature.gathering.network.CreateGatheringRequest]
 * sent, plus the slug and join code it is looked up by. Every field has a default, so a payload
 * missing any key still decodes.
 */
@Serializable
data class Gathering(
    val title: String = "",
    val description: String = "",
    val category: String = "",
    val startDate: Long = 0L,
    val endDate: Long = 0L,
    val location: GatheringPlace = GatheringPlace(),
    val privacy: GatheringPrivacy = GatheringPrivacy.INVITE_ONLY,
    val coverImageUrl: String = "",
    val slug: String = "",
    val joinCode: String = "",
) : BaseDataClass()
