/*
 * Serializable trial balance query body: only businessId is required, and the other filters
 * default to empty strings or false when not set.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class TrialBalanceRequest(
    val businessId: String,
    val asOfDate: String = "",
    val fiscalPeriodId: String = "",
    val includeZeroBalance: Boolean = false,
    val comparativePeriodId: String = ""
)
