/*
 * Serializable balance sheet request for one business; only businessId is required, and every
 * other field has a default.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class BalanceSheetRequest(
    val businessId: String,
    val asOfDate: String = "",
    val fiscalPeriodId: String = "",
    val comparativePeriodId: String = "",
    val groupByType: Boolean = true
)
