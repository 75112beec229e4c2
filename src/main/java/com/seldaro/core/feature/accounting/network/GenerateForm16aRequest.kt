/*
 * Like GenerateForm16Request but carries deducteePan instead of employeePan and adds a section
 * string; all five fields serialize as strings.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class GenerateForm16aRequest(
    val businessId: String,
    val financialYear: String,
    val tan: String,
    val deducteePan: String,
    val section: String
)
