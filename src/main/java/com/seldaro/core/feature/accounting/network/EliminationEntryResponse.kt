/*
 * Describes the serialized response that carries at most one elimination entry together with
 * status, message and event strings.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.EliminationEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload key decodes as null.
 */
@Serializable
data class EliminationEntryResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: EliminationEntry? = null
)
