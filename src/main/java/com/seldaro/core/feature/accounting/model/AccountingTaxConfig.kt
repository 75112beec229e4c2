package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.Serializable

/**
 * Tax settings of a ledger account: the tax it carries, its rate, and the HSN/SAC code or TDS
 * section it posts under.
 */
@Serializable
data class AccountingTaxConfig(
    val taxType: TaxType = TaxType.GST,
    val taxRate: Double = 0.0,
    val hsnSacCode: String = "",
    val tdsSection: String = "",
)
