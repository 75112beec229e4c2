/*
 * Serializable envelope for a trial balance reply, with status, message and event strings; the
 * report payload is null when the reply omits it.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.TrialBalanceReport
import kotlinx.serialization.Serializable

@Serializable
data class TrialBalanceResponse(
    val status: String,
    val message: String,
    val event: String,
    val payload: TrialBalanceReport? = null
)
