package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/** Header info for a generated report. */
@Serializable
data class FinancialReport(
    val businessId: String = "",
    val reportType: String = "",
    val fromDate: String = "",
    val toDate: String = "",
    val generatedAt: String = "",
) : BaseDataClass()
