/*
 * Serializable response envelope holding status, message and event strings plus a list of
 * consolidation groups.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.ConsolidationGroup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload decodes to an empty list, but the three strings have no defaults, so each must
 * be present.
 */
@Serializable
data class ConsolidationGroupListResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: List<ConsolidationGroup> = emptyList(),
)
