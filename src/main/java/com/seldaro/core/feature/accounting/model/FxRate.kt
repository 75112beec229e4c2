/*
 * Holds one exchange-rate record between a base and a counter currency, with bid, ask and active
 * flag, as a kotlinx-serializable value whose missing JSON keys take the declared defaults.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName fixes the JSON key, so renaming a Kotlin property keeps the same field name in
 * the data.
 */
@Serializable
data class FxRate(
    @SerialName("baseCurrency")
    val baseCurrency: String = "INR",
    @SerialName("counterCurrency")
    val counterCurrency: String = "",
    @SerialName("rate")
    val rate: Double = 0.0,
    @SerialName("rateDate")
    val rateDate: String = "",
    @SerialName("source")
    val source: String = "RBI",
    @SerialName("rateType")
    val rateType: String = "SPOT",
    @SerialName("bidRate")
    val bidRate: Double = 0.0,
    @SerialName("askRate")
    val askRate: Double = 0.0,
    @SerialName("isActive")
    val isActive: Boolean = true
) : BaseDataClass()
