/*
 * Decoded reply holding a status, a message and an optional CustomerSegment; the defaults let a
 * body missing any key still decode.
 */
package com.seldaro.core.feature.campaign.network

import com.seldaro.core.feature.campaign.model.CustomerSegment
import kotlinx.serialization.Serializable

@Serializable
data class CreateSegmentResponse(
    val status: String = "",
    val message: String = "",
    val payload: CustomerSegment? = null
)
