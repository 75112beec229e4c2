/*
 * Serializable request naming the business, group and fiscal period to consolidate; report type
 * defaults to ALL, with eliminations included unless disabled.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class GenerateConsolidationRequest(
    val businessId: String,
    val groupId: String,
    val fiscalPeriodId: String,
    val reportType: String = "ALL",
    val includeEliminations: Boolean = true,
)
