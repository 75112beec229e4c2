/*
 * Describes the serialized response that carries a list of elimination entries together with
 * status, message and event strings.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.EliminationEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the payload key is absent, decoding yields an empty list.
 */
@Serializable
data class EliminationEntryListResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: List<EliminationEntry> = emptyList()
)
