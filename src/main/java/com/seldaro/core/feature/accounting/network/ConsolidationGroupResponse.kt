/*
 * Serializable envelope for a single consolidation group, with the same status, message and event
 * fields as the list response.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.ConsolidationGroup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload decodes to null, so callers must handle a missing group.
 */
@Serializable
data class ConsolidationGroupResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: ConsolidationGroup? = null,
)
