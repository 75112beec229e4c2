package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for copying a budget from one period to another. */
@Serializable
data class CopyBudgetRequest(
    @SerialName("businessId") val businessId: String,
    @SerialName("fromPeriodId") val fromPeriodId: String,
    @SerialName("toPeriodId") val toPeriodId: String,
    @SerialName("growthRate") val growthRate: Double = 0.0,
    @SerialName("name") val name: String = "",
)
