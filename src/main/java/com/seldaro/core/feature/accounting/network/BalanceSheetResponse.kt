/*
 * Serializable balance sheet response: status, message and event strings plus a BalanceSheetReport
 * payload, which is null when not sent.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.BalanceSheetReport
import kotlinx.serialization.Serializable

@Serializable
data class BalanceSheetResponse(
    val status: String,
    val message: String,
    val event: String,
    val payload: BalanceSheetReport? = null
)
