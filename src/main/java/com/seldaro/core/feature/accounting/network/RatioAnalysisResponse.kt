/*
 * Maps a ratio analysis reply's JSON envelope, with kotlinx.serialization, onto status, message
 * and event strings plus an optional report.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.RatioAnalysisReport
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if status, message or event is missing, but payload may be absent or null because
 * it defaults to null.
 */
@Serializable
data class RatioAnalysisResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: RatioAnalysisReport? = null
)
