/*
 * Holds the serializable request body for a ratio analysis, sent with a business id plus an
 * optional period, date range and ratio list.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId is required when constructing or decoding; the other fields fall back to empty
 * values.
 */
@Serializable
internal data class RatioAnalysisRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String = "",
    @SerialName("fromDate")
    val fromDate: String = "",
    @SerialName("toDate")
    val toDate: String = "",
    @SerialName("ratios")
    val ratios: List<String> = emptyList()
)
