/*
 * Decodes a segment lookup reply; the defaults let a missing status, message or payload key decode
 * as an empty value.
 */
package com.seldaro.core.feature.campaign.network

import com.seldaro.core.feature.campaign.model.CustomerSegment
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveSegmentResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<CustomerSegment> = emptyList()
)
