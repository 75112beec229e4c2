/*
 * Holds one quarterly TDS return for a business as serializable data: its TAN, quarter, financial
 * year and list of deductions, with a status that starts as DRAFT and nullable filedAt and fvuPath
 * that stay null until set.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a key uses that default instead of
 * failing.
 */
@Serializable
data class TdsReturn26Q(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String = "",
    @SerialName("tan")
    val tan: String = "",
    @SerialName("quarter")
    val quarter: String = "",
    @SerialName("financialYear")
    val financialYear: String = "",
    @SerialName("deductions")
    val deductions: List<TdsDeduction> = emptyList(),
    @SerialName("status")
    val status: String = "DRAFT",
    @SerialName("generatedAt")
    val generatedAt: String = "",
    @SerialName("filedAt")
    val filedAt: String? = null,
    @SerialName("fvuPath")
    val fvuPath: String? = null,
) : BaseDataClass()
