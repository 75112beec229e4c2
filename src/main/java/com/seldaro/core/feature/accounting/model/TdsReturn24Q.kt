/*
 * Holds one serializable return record: business, fiscal period, tan, quarter and financial year,
 * a list of TdsDeduction entries, a status and timestamps.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input missing keys still decodes; status starts as DRAFT, while
 * filedAt and fvuPath stay null until set.
 */
@Serializable
data class TdsReturn24Q(
    @SerialName("businessId") val businessId: String = "", @SerialName("fiscalPeriodId") val fiscalPeriodId: String = "",
    @SerialName("tan") val tan: String = "", @SerialName("quarter") val quarter: String = "",
    @SerialName("financialYear") val financialYear: String = "", @SerialName("deductions") val deductions: List<TdsDeduction> = emptyList(),
    @SerialName("status") val status: String = "DRAFT", @SerialName("generatedAt") val generatedAt: String = "",
    @SerialName("filedAt") val filedAt: String? = null, @SerialName("fvuPath") val fvuPath: String? = null
) : BaseDataClass()
