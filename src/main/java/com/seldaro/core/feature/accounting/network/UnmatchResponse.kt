/*
 * Serializable reply to an unmatch call, with status, message and event strings.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.MatchResult
import kotlinx.serialization.Serializable

/**
 * Payload defaults to null, so replies omitting it still decode.
 */
@Serializable
data class UnmatchResponse(val status: String, val message: String, val event: String, val payload: MatchResult? = null)
