package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ratio analysis represents key financial ratios and metrics used to evaluate the financial health,
 * profitability, liquidity, efficiency, and leverage of a business. These ratios provide insight into
 * the company's performance and can be compared across periods or against industry benchmarks to
 * identify strengths, weaknesses, and trends.
 */
@Serializable
data class RatioAnalysisReport(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String = "",
    @SerialName("fromDate")
    val fromDate: String = "",
    @SerialName("toDate")
    val toDate: String = "",
    @SerialName("ratios")
    val ratios: Map<String, Double> = emptyMap(),
    @SerialName("trends")
    val trends: Map<String, List<Double>> = emptyMap(),
    @SerialName("benchmarks")
    val benchmarks: Map<String, Double> = emptyMap()

) : BaseDataClass()
