/*
 * Serializable reply to a fiscal period close request, holding status, message, an event name and
 * an optional FiscalPeriod payload.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.FiscalPeriod
import kotlinx.serialization.Serializable

/**
 * Input missing payload decodes as null, and input missing openingBalancesCreated decodes as zero.
 */
@Serializable
data class CloseFiscalPeriodResponse(
    val status: String,
    val message: String,
    val event: String,
    val payload: FiscalPeriod? = null,
    val openingBalancesCreated: Int = 0
)
