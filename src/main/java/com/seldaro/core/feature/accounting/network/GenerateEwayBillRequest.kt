/*
 * Has the same two-string shape as GenerateEinvoiceRequest but is a separate serializable type
 * with its own generated serializer.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class GenerateEwayBillRequest(
    val businessId: String,
    val voucherId: String
)
