/*
 * Carries the business, fiscal period, tan, quarter and financial year that a request to generate
 * a TDS return serializes to JSON.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName repeats its property name, so renaming a property leaves the JSON keys
 * unchanged; returnType becomes "26Q" when omitted.
 */
@Serializable
data class GenerateTdsReturnRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String,
    @SerialName("tan")
    val tan: String,
    @SerialName("quarter")
    val quarter: String,
    @SerialName("financialYear")
    val financialYear: String,
    @SerialName("returnType")
    val returnType: String = "26Q"
)
