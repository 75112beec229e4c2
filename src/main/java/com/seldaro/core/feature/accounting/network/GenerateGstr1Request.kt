/*
 * Serializable request payload naming the business, fiscal period and GSTIN, where validateOnly is
 * false unless the caller sets it.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class GenerateGstr1Request(
    val businessId: String,
    val fiscalPeriodId: String,
    val gstin: String,
    val validateOnly: Boolean = false,
)
