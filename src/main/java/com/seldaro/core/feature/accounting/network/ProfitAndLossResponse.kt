/*
 * Serializable envelope holding status, message and event strings, plus an optional profit and
 * loss report.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.ProfitAndLossReport
import kotlinx.serialization.Serializable

/**
 * Payload defaults to null, so input that omits it still deserializes; the three strings are
 * required.
 */
@Serializable
data class ProfitAndLossResponse(
    val status: String,
    val message: String,
    val event: String,
    val payload: ProfitAndLossReport? = null
)
