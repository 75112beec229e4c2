/*
 * Serializable envelope of status, message and event text around a cash flow report; payload
 * defaults to null when the field is absent.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.CashFlowReport
import kotlinx.serialization.Serializable

@Serializable
data class CashFlowResponse(
    val status: String,
    val message: String,
    val event: String,
    val payload: CashFlowReport? = null
)
