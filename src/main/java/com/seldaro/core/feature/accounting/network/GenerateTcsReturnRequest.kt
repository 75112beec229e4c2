/*
 * Bundles five required string fields (none has a default) that kotlinx.serialization encodes
 * under their property names.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class GenerateTcsReturnRequest(
    val businessId: String,
    val fiscalPeriodId: String,
    val tan: String,            // Tax Deduction and Collection Account Number
    val quarter: String,
    val financialYear: String,
)
