/*
 * Holds a business ID and a voucher ID as a kotlinx.serialization payload; both strings are
 * non-null and have no defaults.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class GenerateEinvoiceRequest(
    val businessId: String,
    val voucherId: String
)
