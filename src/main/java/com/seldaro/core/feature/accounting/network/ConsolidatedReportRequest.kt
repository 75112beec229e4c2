/*
 * Serializable request body naming the business and fiscal period for which a consolidated report
 * is wanted.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both ids are required; subsidiaries, the FULL elimination method and the ALL report type apply
 * when omitted.
 */
@Serializable
data class ConsolidatedReportRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String,
    @SerialName("includeSubsidiaries")
    val includeSubsidiaries: Boolean = true,
    @SerialName("eliminationMethod")
    val eliminationMethod: String = "FULL",
    @SerialName("reportType")
    val reportType: String = "ALL"
)
