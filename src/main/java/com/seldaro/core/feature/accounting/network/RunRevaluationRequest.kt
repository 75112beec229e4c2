/*
 * Serializable request body for a revaluation run, naming the business, fiscal period and date,
 * with defaults for base currency, automatic posting and poster.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults below, and the format's encodeDefaults setting decides
 * whether defaults are written.
 */
@Serializable
data class RunRevaluationRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String,
    @SerialName("revaluationDate")
    val revaluationDate: String,
    @SerialName("baseCurrency")
    val baseCurrency: String = "INR",
    @SerialName("postAutomatically")
    val postAutomatically: Boolean = false,
    @SerialName("postedBy")
    val postedBy: String = ""
)
