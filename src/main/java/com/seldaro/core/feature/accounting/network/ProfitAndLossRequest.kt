/*
 * Holds a profit-and-loss query as a serializable payload: a business and date range, plus
 * optional period, budget and comparison ids and a monthly grouping flag.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must give businessId and both dates; the optional ids default to empty strings and
 * groupByMonth to false.
 */
@Serializable
data class ProfitAndLossRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("fromDate")
    val fromDate: String,
    @SerialName("toDate")
    val toDate: String,
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String = "",
    @SerialName("budgetVersionId")
    val budgetVersionId: String = "",
    @SerialName("comparativePeriodId")
    val comparativePeriodId: String = "",
    @SerialName("groupByMonth")
    val groupByMonth: Boolean = false,
)
