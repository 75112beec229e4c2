/*
 * Maps a reply from JSON into the same envelope shape, with its payload holding a single
 * TcsReturn27EQ.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.TcsReturn27EQ
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status, message and event must be present when decoding, but a missing payload key yields null,
 * so callers must handle that case.
 */
@Serializable
data class TcsReturnResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: TcsReturn27EQ? = null
)
