package com.seldaro.core.feature.campaign.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A group of a business's customers that a campaign can target through its segmentId; criteria is
 * the rule text the server evaluates. Every field has a default, so partial payloads decode.
 */
@Serializable
data class CustomerSegment(
    val businessId: String = "",
    val name: String = "",
    val description: String = "",
    val criteria: String = "",
    val customerCount: Int = 0,
) : BaseDataClass()
