/*
 * Serializable request payload naming the business, fiscal period and GSTIN, where autoCompute is
 * true unless the caller sets it to false.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class GenerateGstr3bRequest(
    val businessId: String,
    val fiscalPeriodId: String,
    val gstin: String,
    val autoCompute: Boolean = true,
)
