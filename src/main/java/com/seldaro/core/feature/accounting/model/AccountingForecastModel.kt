/*
 * Holds one named accounting forecast for a business: its method, string parameters, accuracy,
 * optional last training time and forecast data points.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when fields are missing; a missing method
 * becomes LINEAR.
 */
@Serializable
data class AccountingForecastModel(
    val businessId: String = "",
    val name: String = "",
    val method: String = "LINEAR",
    val parameters: Map<String, String> = mapOf(),
    val accuracy: Double = 0.0,
    val lastTrainedAt: String? = null,
    val forecastData: List<AccountingForecastDataPoint> = listOf()
) : BaseDataClass()
