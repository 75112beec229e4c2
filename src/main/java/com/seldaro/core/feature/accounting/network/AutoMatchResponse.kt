/*
 * Serializable reply to an auto-match request, carrying status, message and event strings with an
 * optional MatchResult.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.MatchResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because payload defaults to null, JSON that has no payload key still decodes.
 */
@Serializable
data class AutoMatchResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: MatchResult? = null
)
