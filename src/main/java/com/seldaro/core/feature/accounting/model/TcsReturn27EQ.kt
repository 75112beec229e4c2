package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable TCS return summary.
 */
@Serializable
data class TcsReturn27EQ(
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
    @SerialName("collections")
    val collections: List<TcsCollection> = emptyList(),
    @SerialName("status")
    val status: String = "DRAFT",
    @SerialName("generatedAt")
    val generatedAt: String = "",
    @SerialName("filedAt")
    val filedAt: String? = null
) : BaseDataClass()
