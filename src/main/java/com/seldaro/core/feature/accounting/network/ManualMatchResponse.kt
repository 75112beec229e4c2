/*
 * Serializable reply to a manual match; payload defaults to null, so replies without it still
 * decode.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.MatchResult
import kotlinx.serialization.Serializable

@Serializable
data class ManualMatchResponse(
    val status: String,
    val message: String,
    val event: String,
    val payload: MatchResult? = null
)
