package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A statutory tax rate for a category in a jurisdiction, as UpdateTaxRateRequest shapes it; the
 * split rates stay 0.0 where the tax has no split, and an empty effectiveTo means open-ended.
 */
@Serializable
data class TaxRate(
    val taxType: TaxType = TaxType.GST,
    val jurisdiction: String = "IN",
    val category: String = "",
    val rate: Double = 0.0,
    val cgstRate: Double = 0.0,
    val sgstRate: Double = 0.0,
    val igstRate: Double = 0.0,
    val cessRate: Double = 0.0,
    val effectiveFrom: String = "",
    val effectiveTo: String = "",
) : BaseDataClass()
